/*
 * Shows the feedback screen by setting its layout and passing the title text to the base
 * activity's title bar helper.
 */
package com.jalvolin.myapplication.mine;

import android.os.Bundle;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;

/**
 * 意见反馈: the title bar with its back.
 */
public class FeedbackActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitleBar("意见反馈");
    }
}
