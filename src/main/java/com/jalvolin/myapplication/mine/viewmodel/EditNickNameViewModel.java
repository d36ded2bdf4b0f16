/*
 * Backs the nickname editor. renderView records the current name, seeds the field, and wires the
 * title bar's right-hand submit text: it calls modifyName when click is true and shows a toast
 * otherwise. An accepted name is posted as "update_nick_name" on the default EventBus and the
 * activity finishes; the name is not sent anywhere else from here.
 */
package com.jalvolin.myapplication.mine.viewmodel;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.toolbar.TitleViewModel;
import com.jalvolin.myapplication.utils.ToastUtils;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class EditNickNameViewModel {

    public ObservableField<String> nickName = new ObservableField<>();
    public final TitleViewModel titleViewModel;
    private String mOldName;
    public ObservableBoolean click = new ObservableBoolean(false);

    private final Activity mActivity;

    public EditNickNameViewModel(Activity activity){
        mActivity = activity;
        titleViewModel = new TitleViewModel(mActivity);
    }

    public void renderView(String name){
        mOldName = name;
        titleViewModel.title.set("修改昵称");
        titleViewModel.rightTextVisible.set(true);
        titleViewModel.rightText.set("提交");
        nickName.set(mOldName);
        titleViewModel.onRightClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click.get()) {
                    modifyName();
                } else {
                    ToastUtils.show("请输入昵称");
                }
            }
        };
    }

    private void modifyName(){
        // Throws NullPointerException if the field holds null. A name that is empty after
        // trimming, unchanged, longer than 10 characters or failing check returns silently,
        // without a toast.
        String text = Objects.requireNonNull(nickName.get()).trim();
        if(TextUtils.isEmpty(text))
            return;
        if(text.equals(mOldName))
            return;

        if(text.length() > 10)
            return;

        if(!check(text))return;
        updateNickName(text);
    }

    private void updateNickName(String name){
        EventBus.getDefault().post(new EventMessage<>("update_nick_name", name));
        mActivity.finish();
    }

    private boolean check(String text) {
        // The class is the union of a-z, 0-9 and every character except A-Z, a-z, 0-9, underscore,
        // newline and tab, so it rejects only uppercase letters, underscores, newlines and tabs.
        // For example, "abc1" and Chinese text pass, while "Abc" and "a_b" fail.
        String regex = "[a-z0-9[^A-Za-z0-9_\n\t]]*";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        return m.matches();
    }
}
