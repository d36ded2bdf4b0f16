/*
 * Screen that shows the price setting layout and labels it through the base activity's
 * setTitleBar, which runs only after setContentView has put that layout in place.
 */
package com.jalvolin.myapplication.task;

import android.os.Bundle;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;

/**
 * 价格设置: the title bar with its back.
 */
public class PriceSettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_setting);
        setTitleBar("价格设置");
    }
}
