/*
 * Runs the wallet top-up screen. On creation it asks walletRecharge for payment methods and amount
 * tiers, fills a three-column grid from the first method's tiers, and preselects the payment row
 * whose code maps to JPay's WXPAY mode. Taps on tiers and payment rows update the shared fields
 * chooseAmount and payMethod. The recharge button sends both to walletDoRecharge, and the order
 * string that comes back is handed to JPay. A successful payment closes the screen; failure or
 * cancel leaves it open. HarassController is paused while the screen is in front and resumed when
 * it leaves.
 */
package com.jalvolin.myapplication.wallet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.OrderStr;
import com.jalvolin.myapplication.data.RspOrderInfo;
import com.jalvolin.myapplication.data.RspWalletRecharge;
import com.jalvolin.myapplication.harass.HarassController;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.jpay.JPay;
import com.jalvolin.myapplication.observer.MyObserver;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.progress.ProgressObserver;
import com.jalvolin.myapplication.utils.EventBusUtils;
import com.jalvolin.myapplication.utils.JsonUtil;
import com.jalvolin.myapplication.view.X5WebView;
import com.jalvolin.myapplication.wallet.adapter.RechargeAdapter;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * 充值界面
 */
public class RechargeActivity extends BaseActivity implements RechargeAdapter.OnItemClickListener {
    @BindView(R.id.title_text)
    TextView title;
    @BindView(R.id.back)
    ImageView back;

    /**
     * The two icons show the chosen payment method through their selected state. setWxPayBtn and
     * setAliPayBtn always change them as a pair, and only payMethod is sent to the server.
     */
    @BindView(R.id.wx_pay_icon)
    ImageView wx_pay_icon;
    @BindView(R.id.ali_pay_icon)
    ImageView ali_pay_icon;
    @BindView(R.id.wx_pay_rl)
    RelativeLayout wx_pay_rl;
    @BindView(R.id.ali_pay_rl)
    RelativeLayout ali_pay_rl;

    @BindView(R.id.recharge_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.recharge_btn)
    Button recharge_btn;
    @BindView(R.id.recharge_wv)
    X5WebView webView;

    private RechargeAdapter adapter;
    /**
     * Amount string of the highlighted tier, sent unchanged to walletDoRecharge. setRechargeBtn
     * refuses to go on while it is empty.
     */
    private String chooseAmount = "";   //选择的充值金额
    /**
     * Payment code sent to walletDoRecharge. It starts at "5", the same value setAliPayBtn uses,
     * and initTitle switches it to "13" once the methods load.
     */
    private String payMethod = "5"; //支付方式

    /**
     * Tiers for the grid. This is the list given to RechargeAdapter, and onItemClick indexes it
     * with the adapter position, so the two must hold the same items in the same order.
     */
    private List<RspWalletRecharge.MethodBean.ListBean> mList = new ArrayList<>();
    /**
     * Methods returned by walletRecharge. Only element 0 is read, by initTitle.
     */
    private List<RspWalletRecharge.MethodBean> paymentList = new ArrayList<>();
    /**
     * Order number from the last walletDoRecharge reply, used by orderInfo to query that order.
     */
    private String ordNo = "";      //订单编号

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);

        // The grid and its adapter must exist before getData, because the walletRecharge reply
        // adds tiers and calls adapter.notifyDataSetChanged.
        initView();
        initRecyclerView();
        getData();
    }

    private void initView() {
        title.setText(getString(R.string.recharge_title));
        // Records an analytics event each time the screen is created.
        MobclickAgent.onEvent(MyApplication.getContext(), "recharge_page");
    }

    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        adapter = new RechargeAdapter(mList);
        // Highlights index 1, the second tier, before any data arrives. initTitle reads
        // chooseAmount from the same index, so the highlight and the amount sent agree. With tiers
        // 6, 30 and 98, 30 is both shown as chosen and sent.
        adapter.setSelectedPosition(1);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Runs only after getData has checked that paymentList has at least one element, so get(0)
     * cannot fail here. Shows both payment rows and preselects the WXPAY row with code "13",
     * replacing the initial "5".
     */
    private void initTitle() {
        wx_pay_rl.setVisibility(View.VISIBLE);
        wx_pay_icon.setSelected(true);
        payMethod = "13";

        ali_pay_rl.setVisibility(View.VISIBLE);

        // Only the first payment method's tier list feeds the grid. An empty or null list, or one
        // with no second tier to match the highlight, leaves chooseAmount empty until a tap.
        if (paymentList.get(0).getList() != null && paymentList.get(0).getList().size() > 0) {
            mList.addAll(paymentList.get(0).getList());
            if (mList.size() > 1) chooseAmount = mList.get(1).getAmount();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the payment methods with no fields beyond what HttpAddMap adds to an empty map.
     */
    private void getData() {
        //创建观察者
        ObserverOnNextListener<BaseResponse<RspWalletRecharge>> listener = response -> {
            if (response.isSuccess()) {
                // A null body or an empty method list is ignored without a message. The grid then
                // stays empty and chooseAmount stays blank, so the recharge button only shows its
                // prompt.
                if (response.getData() != null && response.getData().getMethod() != null
                        && !response.getData().getMethod().isEmpty()) {
                    paymentList.addAll(response.getData().getMethod());
                    initTitle();
                }
            } else {
                UniversalToast.makeText(this, response.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        };

        // 构造参数
        HashMap<String, Object> map = new HashMap<>();
        String param = JsonUtil.toString(new HttpAddMap(map).getMap());
        //调取接口
        ApiMethods.walletRecharge(
                RequestBody.create(MediaType.parse("application/json"), param),
                new MyObserver<>(this, listener));
    }

    // 返回
    @OnClick(R.id.back) void setBack() {
        finish();
    }

    // 微信支付
    @OnClick(R.id.wx_pay_rl) void setWxPayBtn() {
        // The other icon is cleared so that exactly one looks selected.
        wx_pay_icon.setSelected(true);
        ali_pay_icon.setSelected(false);
        payMethod = "13";
    }

    // 支付宝支付
    @OnClick(R.id.ali_pay_rl) void setAliPayBtn() {
        wx_pay_icon.setSelected(false);
        ali_pay_icon.setSelected(true);
        payMethod = "5";
    }

    // 充值
    @OnClick(R.id.recharge_btn) void setRechargeBtn() {
        // Stops the request when no tier amount is set, for example when the loaded list had fewer
        // than two tiers and nothing was tapped.
        if (TextUtils.isEmpty(chooseAmount)) {
            UniversalToast.makeText(this, "请选择充值金额", Toast.LENGTH_SHORT).show();
            return;
        }
        goPay(payMethod);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Paused here and resumed in onPause, so the pause lasts exactly as long as this screen is
        // in the foreground.
        HarassController.getInstance().pause();
        if (!TextUtils.isEmpty(ordNo) && payMethod.equals("6")) {
            webView.setVisibility(View.GONE);
            orderInfo();
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
        HarassController.getInstance().resume();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * 前去支付
     */
    private void goPay(String pay) {
        //创建观察者
        ObserverOnNextListener<BaseResponse<OrderStr>> listener = response -> {
            // pay is the argument captured when the request started. Switching payment rows while
            // the request runs does not change which mode opens.
            if (response.isSuccess()) {
                String orderStr = response.getData().getOrderStr();
                // Kept in ordNo so that a later orderInfo call can query this order.
                ordNo = response.getData().getOrderNo();

                // Only "13" and "5" map to a JPay mode; with any other code the order is created
                // but no payment opens.
                if (pay.equals("13")) {
                    doPay(orderStr, JPay.PayMode.WXPAY);
                } else if (pay.equals("5")) {
                    doPay(orderStr, JPay.PayMode.ALIPAY);
                }
            } else {
                UniversalToast.makeText(this, response.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        };

        // 构造参数
        Map<String, Object> map = new HashMap<>();
        // Both values are read at tap time. chooseAmount is the tier string, such as "30", sent as
        // is.
        map.put("payMethod", pay);
        map.put("amount", chooseAmount);
        //Json转换
        String param = JsonUtil.toString(new HttpAddMap(map).getMap());

        //调取接口
        ApiMethods.walletDoRecharge(
                RequestBody.create(MediaType.parse("application/json"), param),
                new ProgressObserver<>(this, listener));
    }

    private void doPay(String orderStr, JPay.PayMode mode) {
        MobclickAgent.onEvent(this, "pay_page");
        // The listener hears success, failure or cancel. Only success finishes the screen; the
        // other two leave it open with the same tier and method chosen, so the user can try again.
        JPay.getInstance(this).toPay(mode, orderStr, new JPay.JPayListener() {
            @Override
            public void onPaySuccess() {
                MobclickAgent.onEvent(RechargeActivity.this, "recharge_success");
                UniversalToast.makeText(RechargeActivity.this,
                        "充值成功", Toast.LENGTH_SHORT).show();
                RechargeActivity.this.finish();
            }

            @Override
            public void onPayError(int error_code, String message) {
                UniversalToast.makeText(RechargeActivity.this,
                        "充值失败 " + message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPayCancel() {
                UniversalToast.makeText(RechargeActivity.this,
                        "取消充值", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(View view, int postition) {
        // Moves the highlight and the amount together. postition comes from the adapter and must
        // be a valid index into mList.
        adapter.setSelectedPosition(postition);
        chooseAmount = mList.get(postition).getAmount();
    }

    private void initWebView(String orderStr) {
        recharge_btn.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);

        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true); //表示支持js
        webSettings.setLoadWithOverviewMode(true);
        //是否启用DOM存储机制
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // 设置referer的值
            String referer = "http://referer.example";

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("http")) {
                    Map<String, String> header = new HashMap<>();
                    header.put("Referer", referer); // Referer
                    view.loadUrl(url, header);
                    referer = url;
                } else if (url.contains("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } else {
                    try {
                        startActivity(new Intent(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
                    } catch (Exception ex) {

                    }
                }
                return true;
            }
        });

        webView.loadUrl(orderStr);
    }

    private void orderInfo() {
        //创建观察者
        ObserverOnNextListener<BaseResponse<RspOrderInfo>> listener = response -> {
            // Status "2" is the only value treated as paid. Any other status, an empty one, or a
            // failed reply makes the recharge button visible again so the user can retry.
            if (response.isSuccess()) {
                String status = response.getData().getStatus();
                if (!TextUtils.isEmpty(status) && status.equals("2")) {
                    UniversalToast.makeText(this, "充值成功 ",
                            Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    recharge_btn.setVisibility(View.VISIBLE);
                    UniversalToast.makeText(this, "充值失败 ",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                recharge_btn.setVisibility(View.VISIBLE);
                UniversalToast.makeText(this, response.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        };

        // 构造参数
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", ordNo);
        String param = JsonUtil.toString(new HttpAddMap(map).getMap());
        //调取接口
        ApiMethods.orderInfo(
                RequestBody.create(MediaType.parse("application/json"), param),
                new ProgressObserver<>(this, listener));
    }

}
