/*
 * Shows the match screen by setting its layout and passing the title text to the base activity's
 * title bar helper.
 */
package com.jalvolin.myapplication.match;

import android.os.Bundle;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;

/**
 * 匹配: the title bar with its back.
 */
public class MatchActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);
        setTitleBar("匹配");
    }
}
