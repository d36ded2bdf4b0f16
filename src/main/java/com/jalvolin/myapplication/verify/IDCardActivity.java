/*
 * Screen that sets the activity_id_card layout and then passes its heading to the base activity's
 * setTitleBar, once the layout is in place.
 */
package com.jalvolin.myapplication.verify;

import android.os.Bundle;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;

/**
 * 身份认证: the title bar with its back.
 */
public class IDCardActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card);
        setTitleBar("身份认证");
    }
}
