/*
 * Shows the grade screen by setting its layout and passing the title text to the base activity's
 * title bar helper.
 */
package com.jalvolin.myapplication.mine;

import android.os.Bundle;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;

/**
 * 我的等级: the title bar with its back.
 */
public class MyGradeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_grade);
        setTitleBar("我的等级");
    }
}
