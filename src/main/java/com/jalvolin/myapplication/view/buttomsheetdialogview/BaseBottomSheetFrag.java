package com.jalvolin.myapplication.view.buttomsheetdialogview;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Bottom sheet that shows getLayoutResId(), binds its views (ButterKnife) and then calls initView().
 */
public abstract class BaseBottomSheetFrag extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public abstract int getLayoutResId();

    public abstract void initView();

    /** Closes the sheet; allowStateLoss: also after the host saved its state. */
    void close(boolean allowStateLoss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
