/*
 * Holds the observable state a data-bound title bar reads: the title text, whether the back button
 * and the right-hand text show, and that text itself. Back clicks finish the activity given to the
 * constructor, and right clicks go to onRightClickListener.
 */
package com.jalvolin.myapplication.toolbar;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

/**
 * State of the shared title bar (new_title_bar): title, back button and an optional right text.
 */
public class TitleViewModel {
    private Activity mActivity;
    public ObservableField<String> title = new ObservableField<>();
    public ObservableBoolean backVisible = new ObservableBoolean(true);
    public ObservableBoolean rightTextVisible = new ObservableBoolean(false);
    public ObservableField<String> rightText = new ObservableField<>();
    public View.OnClickListener onRightClickListener;

    /**
     * Without an activity, onBackClick does nothing.
     */
    public TitleViewModel() {
    }

    public TitleViewModel(Activity activity) {
        mActivity = activity;
    }

    public void onBackClick() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    public void onRightClick(View view) {
        if (onRightClickListener != null) {
            onRightClickListener.onClick(view);
        }
    }
}
