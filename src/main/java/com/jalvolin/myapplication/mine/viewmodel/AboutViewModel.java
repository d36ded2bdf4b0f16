/*
 * Feeds the about screen's bindings: renderView sets the title and a "V"-prefixed app version, and
 * onVersionClick flips the version text.
 */
package com.jalvolin.myapplication.mine.viewmodel;

import android.app.Activity;
import android.databinding.ObservableField;

import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.toolbar.TitleViewModel;
import com.jalvolin.myapplication.utils.VersionUtils;

public class AboutViewModel {

    public final TitleViewModel titleViewModel;
    public ObservableField<String> version = new ObservableField<>();

    private final Activity mActivity;

    boolean isClick = true;

    public AboutViewModel(Activity activity){
        mActivity = activity;
        titleViewModel = new TitleViewModel(mActivity);
    }

    public void renderView(){
        titleViewModel.title.set("关于我们");
        String versionName = VersionUtils.getVersionName(MyApplication.getContext());
        version.set("V" + versionName);
    }

    /**
     * isClick starts true, so the first click shows the literal channel string and the next click
     * restores the version; further clicks keep alternating between the two.
     */
    public void onVersionClick(){
        if(isClick){
            isClick = false;
            version.set("channel:9");
        } else {
            isClick = true;
            version.set("V" + VersionUtils.getVersionName(MyApplication.getContext()));
        }
    }
}
