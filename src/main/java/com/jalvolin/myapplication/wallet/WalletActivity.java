/*
 * Shows the wallet balance plus this month's spending and top-up totals. They are reloaded from
 * walletInfo each time the screen resumes, so returning from RechargeActivity shows fresh figures.
 * The last successful reply is kept in rspWalletInfo. The two detail rows read it to pass a title,
 * a type code and a total to WalletDetailActivity, and until a reply arrives those taps do
 * nothing.
 */
package com.jalvolin.myapplication.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class WalletActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.wallet_balance_income)
    TextView balanceIncome;
    @BindView(R.id.wallet_recharge_btn)
    TextView rechargeBtn;
    @BindView(R.id.consume_text)
    TextView consumeText;
    @BindView(R.id.append_text)
    TextView appendText;

    /**
     * Last successful walletInfo data. It is null until the first reply with a body and stays
     * unchanged when a later reply fails or has no data.
     */
    private RspWalletInfo rspWalletInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, including the first one after onCreate and each return from
        // RechargeActivity, so the balance reflects a finished top-up.
        getData();
    }

    private void initView() {
        title.setText(getString(R.string.wallet));
    }

    private void getData() {
        //创建观察者
        ObserverOnNextListener<BaseResponse<RspWalletInfo>> listener = response -> {
            if (response.isSuccess()) {
                if (response.getData() != null) {
                    // Stored before drawing so the detail rows pass the same totals that are on
                    // screen.
                    rspWalletInfo = response.getData();
                    initData(response.getData());
                }
            } else {
                UniversalToast.makeText(this, response.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        };

        // 构造参数
        HashMap<String, Object> map = new HashMap<>();
        //Json转换
        String param = JsonUtil.toString(new HttpAddMap(map).getMap());
        //调取接口
        ApiMethods.walletInfo(
                RequestBody.create(MediaType.parse("application/json"), param),
                new MyObserver<>(this, listener));
    }

    private void initData(RspWalletInfo rspWalletInfo) {
        // All three figures pass through AgeUtils.subZeroAndDot before display; the balance view
        // shows getRecharge.
        balanceIncome.setText(AgeUtils.subZeroAndDot(rspWalletInfo.getRecharge()));
        consumeText.setText("本月支出 " + AgeUtils.subZeroAndDot(rspWalletInfo.getConsume()) + " 钻石");
        appendText.setText("本月充值 " + AgeUtils.subZeroAndDot(rspWalletInfo.getAppend()) + " 钻石");
    }

    @OnClick(R.id.wallet_recharge_btn)  void setRechargeBtn() {
        Intent intent = new Intent(this, RechargeActivity.class);
        startActivity(intent);
    }

    // 支出
    @OnClick(R.id.consume_ll) void setConsumeClick() {
        if (rspWalletInfo == null) return; // nothing loaded yet
        Intent intent = new Intent(this, WalletDetailActivity.class);
        intent.putExtra("title", "支出明细");
        // The type code and the total travel with the title to WalletDetailActivity. The append
        // row sends "10" and the append total instead.
        intent.putExtra("type", "30");
        intent.putExtra("total", rspWalletInfo.getConsume());
        startActivity(intent);
    }

    // 充值
    @OnClick(R.id.append_ll) void setAppendClick() {
        if (rspWalletInfo == null) return; // nothing loaded yet
        Intent intent = new Intent(this, WalletDetailActivity.class);
        intent.putExtra("title", "充值明细");
        intent.putExtra("type", "10");
        intent.putExtra("total", rspWalletInfo.getAppend());
        startActivity(intent);
    }

    @OnClick(R.id.back)  void setBack() {
        finish();
    }

}
