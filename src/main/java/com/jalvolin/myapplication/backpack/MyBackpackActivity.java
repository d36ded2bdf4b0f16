/*
 * Only lays out the backpack screen and sets its title through BaseActivity's setTitleBar; it
 * holds no state or logic.
 */
package com.jalvolin.myapplication.backpack;

import android.os.Bundle;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;

/**
 * 我的背包: the title bar with its back.
 */
public class MyBackpackActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_backpack);
        setTitleBar("我的背包");
    }
}
