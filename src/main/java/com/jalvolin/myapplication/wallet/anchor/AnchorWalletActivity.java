/*
 * Shows the anchor's wallet balance and opens SettlementAccountActivity from the settlement row.
 * The balance is fetched in onResume rather than onCreate, so it reloads each time the screen
 * comes back to the front, for instance after returning from the settlement screen. The reply's
 * recharge value is written into the balance view, and a failed reply is shown as a toast with the
 * server's message.
 */
package com.jalvolin.myapplication.wallet.anchor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.RspWalletInfo;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.observer.MyObserver;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.utils.AgeUtils;
import com.jalvolin.myapplication.utils.JsonUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * The anchor's wallet: balance and the entry to the settlement account.
 */
public class AnchorWalletActivity extends BaseActivity {
    private TextView balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_wallet);
        setTitleBar("我的钱包");
        balance = findViewById(R.id.anchor_wallet_balance);
        findViewById(R.id.settlement_account_rl).setOnClickListener(v ->
                startActivity(new Intent(this, SettlementAccountActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ObserverOnNextListener<BaseResponse<RspWalletInfo>> listener = response -> {
            if (response.isSuccess()) {
                // A successful reply without data leaves the previous balance text in place.
                if (response.getData() != null) {
                    balance.setText(AgeUtils.subZeroAndDot(response.getData().getRecharge()));
                }
            } else {
                UniversalToast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
        // The request body is the JSON of whatever HttpAddMap builds from an empty map, sent as
        // application/json.
        String param = JsonUtil.toString(new HttpAddMap(new HashMap<>()).getMap());
        ApiMethods.walletInfo(RequestBody.create(MediaType.parse("application/json"), param),
                new MyObserver<>(this, listener));
    }
}
