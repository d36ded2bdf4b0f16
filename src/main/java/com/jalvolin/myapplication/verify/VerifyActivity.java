/*
 * Screen that sets the activity_verify layout and then passes its heading to the base activity's
 * setTitleBar, once the layout is in place.
 */
package com.jalvolin.myapplication.verify;

import android.os.Bundle;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;

/**
 * 认证: the title bar with its back.
 */
public class VerifyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        setTitleBar("认证");
    }
}
