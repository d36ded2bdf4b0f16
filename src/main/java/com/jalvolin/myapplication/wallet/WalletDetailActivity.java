package com.jalvolin.myapplication.wallet;

import android.os.Bundle;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;

/**
 * A wallet record (支出明细/充值明细, from its "title" extra): the title bar with its back.
 */
public class WalletDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_detail);
        setTitleBar(getIntent().getStringExtra("title"));
    }
}
