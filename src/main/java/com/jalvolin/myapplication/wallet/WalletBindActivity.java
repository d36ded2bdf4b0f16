/*
 * Screen that sets the activity_wallet_bind layout and then passes its heading to the base
 * activity's setTitleBar, once the layout is in place.
 */
package com.jalvolin.myapplication.wallet;

import android.os.Bundle;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;

/**
 * 绑定支付宝: the title bar with its back.
 */
public class WalletBindActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_bind);
        setTitleBar("绑定支付宝");
    }
}
