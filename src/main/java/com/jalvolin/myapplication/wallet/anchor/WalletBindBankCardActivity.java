/*
 * Shows the bank card binding screen, opened from SettlementAccountActivity's bind bank button.
 * onCreate sets the layout, binds views through ButterKnife and then sets the title, and the back
 * view closes the activity.
 */
package com.jalvolin.myapplication.wallet.anchor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;

public class WalletBindBankCardActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_bank_card_bind);
        ButterKnife.bind(this);
        // initView uses title, so it must run after ButterKnife.bind.
        initView();
    }

    private void initView() {
        title.setText("绑定银行卡");
    }

    @OnClick(R.id.back)
    void setBack() {
        finish();
    }

}
