/*
 * Shows the change password screen by setting its layout and passing the title text to the base
 * activity's title bar helper.
 */
package com.jalvolin.myapplication.mine;

import android.os.Bundle;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;

/**
 * 修改密码: the title bar with its back.
 */
public class ChangePasswordActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setTitleBar("修改密码");
    }
}
