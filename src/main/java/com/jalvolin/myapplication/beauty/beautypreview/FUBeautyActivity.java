/*
 * Only sets the activity_fu_beauty layout and the title through setTitleBar; it keeps no state and
 * loads nothing.
 */
package com.jalvolin.myapplication.beauty.beautypreview;

import android.os.Bundle;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;

/**
 * 美颜: the title bar with its back.
 */
public class FUBeautyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_beauty);
        setTitleBar("美颜");
    }
}
