/*
 * Shows the user's settlement account screen. On creation it fetches bind info and switches
 * between a bind prompt and a replace panel, depending on whether a pay account comes back. On
 * every resume it refetches verification info, which the bind and replace clicks read to choose
 * where to go. The activity is registered with EventBus from onCreate until onDestroy, and in that
 * span a WALLET_BIND_SUCCESS event reruns getData to refresh the panels. Both requests post a JSON
 * body built from a map wrapped by HttpAddMap, and their listeners write results into listBean and
 * verifyInfo.
 */
package com.jalvolin.myapplication.wallet.anchor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;
import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.RspBindInfo;
import com.jalvolin.myapplication.data.VerifyInfo;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.observer.MyObserver;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.progress.ProgressObserver;
import com.jalvolin.myapplication.utils.JsonUtil;
import com.jalvolin.myapplication.utils.ToastUtils;
import com.jalvolin.myapplication.verify.IDCardActivity;
import com.jalvolin.myapplication.wallet.WalletBindActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettlementAccountActivity extends BaseActivity {
    @BindView(R.id.bind_alipay_ll)
    LinearLayout bindAlipayLl;
    @BindView(R.id.title_text)
    TextView title;

    @BindView(R.id.alipay_account)
    TextView alipayAccount;
    @BindView(R.id.bank_card)
    TextView bankCard;
    @BindView(R.id.setting_btn)
    Button settingBtn;
    @BindView(R.id.setting_status_btn)
    Button settingStatusBtn;

    @BindView(R.id.replace_alipay_rl)
    RelativeLayout replaceAlipayRl;

    /**
     * Bind-info result from the last successful getData. It stays null until then, and initData
     * reads it only after its pay account has been checked as non-empty.
     */
    private RspBindInfo.ListBean listBean;

    /**
     * Set by getVerify's listener and null until the first successful response, so clicks made
     * before then fall to the final else branch.
     */
    private VerifyInfo verifyInfo;

    /**
     * Tag checked in onEventSuccessMessage; an EventMessage carrying it triggers a fresh getData.
     */
    public final static String WALLET_BIND_SUCCESS="wallet_bind_success";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_account);
        ButterKnife.bind(this);
        // Balanced by the unregister in onDestroy; events posted while registered are delivered to
        // onEventSuccessMessage.
        EventBus.getDefault().register(this);
        initView();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the verification or bind screens, so
        // verifyInfo is refreshed before the next click.
        getVerify();
    }

    private void initView() {
        title.setText("结算账户");
    }

    private void getData(){
        // When a response succeeds with a non-empty pay account, bindAlipayLl is hidden and
        // replaceAlipayRl is shown. A null list or an empty account does the reverse. A failed
        // response only shows its message and leaves visibility as it was.
        ObserverOnNextListener<BaseResponse> nextListener=response -> {
            if (response.isSuccess()){
                listBean = ((RspBindInfo) response.getData()).getList();
                if (listBean != null && !TextUtils.isEmpty(listBean.getPayAccount())) {
                    bindAlipayLl.setVisibility(View.GONE);
                    replaceAlipayRl.setVisibility(View.VISIBLE);
                    initData();
                } else {
                    bindAlipayLl.setVisibility(View.VISIBLE);
                    replaceAlipayRl.setVisibility(View.GONE);
                }
            }else ToastUtils.show(response.getMessage());
        };
        // The map is empty, so the body holds only what HttpAddMap's getMap returns.
        Map<String, Object> map = new HashMap<>();
        String json = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        ApiMethods.getBindInfo(requestBody, new ProgressObserver<BaseResponse>(this, nextListener));
    }

    private void initData() {
        alipayAccount.setText(listBean.getPayAccount());
        settingStatusBtn.setText("默认");
    }

    @OnClick(R.id.back)
    void backClick(){
        finish();
    }

    @OnClick(R.id.bind_bank_btn)
    void bindBankClick(){
        startActivity(new Intent(this,WalletBindBankCardActivity.class));
    }

    @OnClick(R.id.bind_alipay_btn)
    void bindAlipayClick(){
        // Three-way choice on the card verify value: "1" shows a wait toast, and any other
        // non-empty value except "2" opens IDCardActivity. A null verifyInfo, an empty value or
        // "2" opens WalletBindActivity. For example, "0" goes to IDCardActivity and "2" goes to
        // WalletBindActivity.
        if (verifyInfo != null && !TextUtils.isEmpty(verifyInfo.getCardVerify())
                && Integer.parseInt(verifyInfo.getCardVerify()) == 1) {
            ToastUtils.show("请耐心等待审核");
        } else if (verifyInfo != null && !TextUtils.isEmpty(verifyInfo.getCardVerify())
                && Integer.parseInt(verifyInfo.getCardVerify()) != 2) {
            startActivity(new Intent(this,IDCardActivity.class));
        } else {
            startActivity(new Intent(this,WalletBindActivity.class));
        }
    }

    @OnClick(R.id.replace_alipay_btn)
    void replaceAlipayClick(){
        // Same choice as bindAlipayClick, reached from the panel shown when a pay account already
        // exists.
        if (verifyInfo != null && !TextUtils.isEmpty(verifyInfo.getCardVerify())
                && Integer.parseInt(verifyInfo.getCardVerify()) == 1) {
            ToastUtils.show("请耐心等到审核");
        } else if (verifyInfo != null && !TextUtils.isEmpty(verifyInfo.getCardVerify())
                && Integer.parseInt(verifyInfo.getCardVerify()) != 2) {
            startActivity(new Intent(this,IDCardActivity.class));
        } else {
            startActivity(new Intent(this,WalletBindActivity.class));
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSuccessMessage(EventMessage eventMessage) {
        // Events with any other tag are ignored.
        if (eventMessage.getTag().equals(WALLET_BIND_SUCCESS)) {
            getData();
        }
    }

    /**
     * 获取认证信息
     */
    private void getVerify() {
        ObserverOnNextListener<BaseResponse> nextListener = response -> {
            if (response.isSuccess()) {
                verifyInfo = (VerifyInfo) response.getData();
            }

        };

        Map<String, Object> map = new HashMap<>();
        // Only the verify request adds this entry before HttpAddMap wraps the map.
        map.put("from", "verify");

        String json = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        ApiMethods.getVerifyInfo(requestBody, new MyObserver<BaseResponse>(this, nextListener));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
