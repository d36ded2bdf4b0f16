/*
 * Shows the member recharge screen: on creation it fetches VIP info, fills the header with level,
 * avatar and nickname, then builds one tab and page per recognised pay method. Pages report
 * payment outcomes as EventBus messages handled here. An H5 payload opens the embedded web view on
 * the returned URL and stores the order number. When the screen returns to the front with a stored
 * order number, it hides the web view and asks the server for the order status, finishing on
 * success. Events are registered in onCreate and unregistered in onDestroy.
 */
package com.jalvolin.myapplication.wallet.member;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;
import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.RspOrderInfo;
import com.jalvolin.myapplication.data.RspVipInfo;
import com.jalvolin.myapplication.harass.HarassController;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.observer.MyObserver;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.progress.ProgressObserver;
import com.jalvolin.myapplication.utils.JsonUtil;
import com.jalvolin.myapplication.view.X5WebView;
import com.jalvolin.myapplication.view.viewpager.SViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.bboylin.universialtoast.UniversalToast;

public class RechargeMemberActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title;
    @BindView(R.id.recharge_tab)
    TabLayout tabLayout;
    @BindView(R.id.recharge_viewpager)
    SViewPager viewPager;
    @BindView(R.id.avatar_simple)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.member_text)
    TextView memberText;
    @BindView(R.id.vip_img)
    ImageView vipImg;
    @BindView(R.id.recharge_wv)
    X5WebView webView;

    /**
     * Tab labels, one per recognised pay method in mList; initViewPager creates exactly one page
     * per entry, so initTitle must fill this first.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Pay methods from the VIP info response; the whole list is passed to every page as a
     * parcelable list.
     */
    private List<RspVipInfo.MethodBean> mList = new ArrayList<>();
    /**
     * Level string from the response; null, empty or "0" means no VIP.
     */
    private String vipLevel;
    private RspVipInfo rspVipInfo;
    /**
     * Order number of a pending H5 payment; empty until a PAY_H5_PAY event sets it, and while
     * non-empty each onResume queries the order status.
     */
    private String ordNo = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_member);
        ButterKnife.bind(this);
        // Registered before any page exists, since pages are only created after the VIP info
        // response and post their events here.
        EventBus.getDefault().register(this);
        initView();
        getData();
    }

    private void initView() {
        title.setText("充值会员");
    }

    @OnClick(R.id.back)
    void setBack() {
        finish();
    }

    /**
     * 获取会员数据
     */
    private void getData() {
        // On success mList, vipLevel and rspVipInfo are set before initTitle and initViewPager,
        // because initTitle reads them to build titles and initViewPager builds pages from titles;
        // on failure no header data or tabs appear.
        ObserverOnNextListener<BaseResponse> listener = response -> {
            if (response.isSuccess()) {
                mList.addAll(((RspVipInfo) response.getData()).getMethod());
                vipLevel = response.getVipLevel();
                rspVipInfo = (RspVipInfo) response.getData();
                initTitle();
                initViewPager();
            }
        };
        // The request carries no fields of its own; the empty map goes through HttpAddMap and is
        // serialised as the JSON body.
        Map<String, Object> params = new HashMap<>();
        String description = JsonUtil.toString(new HttpAddMap(params).getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), description);
        ApiMethods.getVipInfo(body, new MyObserver(RechargeMemberActivity.this, listener));
    }

    /**
     * 初始化适配器
     */
    private void initViewPager() {
        for (int i = 0; i < titles.size(); i++) {
            RechargeMemberDataFragment fragment = new RechargeMemberDataFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", titles.get(i));
            // mList is created as an ArrayList, so the cast holds; every page receives the same
            // full list of methods.
            bundle.putParcelableArrayList("rRechargeInfo", (ArrayList<? extends Parcelable>) mList);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Swiping between pages is switched off, so pages change only through the tabs.
        viewPager.setCanScroll(false);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Tabs take their labels from getPageTitle, so tab order matches titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        // Example: vipLevel "2" gives the label 季卡会员 and vip_icon; null, "" or "0" gives the
        // not-opened message and vip_no_icon.
        if (!TextUtils.isEmpty(vipLevel) && !vipLevel.equals("0")) {
            initMemberText(vipLevel);
            Glide.with(this).load(R.drawable.vip_icon).into(vipImg);
        } else {
            memberText.setText("您尚未开通VIP");
            Glide.with(this).load(R.drawable.vip_no_icon).into(vipImg);
        }
        if (rspVipInfo != null) {
            simpleDraweeView.setImageURI(Uri.parse(rspVipInfo.getAvatar()));
            nameText.setText(rspVipInfo.getNickName());
        }

        // Only pay method codes "3" and "5" produce a tab, labelled 微信 and 支付宝; other codes are
        // skipped, and a repeated code yields a repeated tab.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getPayMethod().equals("3")) {
                titles.add("微信");
            }
            if (mList.get(i).getPayMethod().equals("5")) {
                titles.add("支付宝");
            }
        }
    }

    /**
     * 初始化会员等级
     */
    private void initMemberText(String vipLevel) {
        // Levels outside "1" to "4" leave memberText unchanged while initTitle still shows the VIP
        // icon.
        switch (vipLevel) {
            case "1":
                memberText.setText("月卡会员");
                break;
            case "2":
                memberText.setText("季卡会员");
                break;
            case "3":
                memberText.setText("半年会员");
                break;
            case "4":
                memberText.setText("年卡会员");
                break;
        }
    }

    /**
     * Delivered on the main thread, so it can show toasts and change the web view; tags are the
     * constants posted by RechargeMemberDataFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMemberPay(EventMessage event) {
        switch (event.getTag()) {
            case RechargeMemberDataFragment.PAY_SUCCESS_MEMBER_PAY://支付成功
                UniversalToast.makeText(RechargeMemberActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                // Success closes the screen at once; error and cancel only show a toast and keep
                // it open.
                finish();
                break;
            case RechargeMemberDataFragment.PAY_ERROR_MEMBER_PAY://支付失败
                UniversalToast.makeText(RechargeMemberActivity.this, "支付失败 " + (String) event.getObj(), Toast.LENGTH_SHORT).show();
                break;
            case RechargeMemberDataFragment.PAY_CANCEL_MEMBER_PAY://支付取消
                UniversalToast.makeText(RechargeMemberActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                break;
            case RechargeMemberDataFragment.PAY_H5_PAY:
                // payload is "url,orderNo"
                String obj = (String) event.getObj();
                if (obj.contains(",")) {
                    String url = obj.substring(0, obj.indexOf(","));
                    ordNo = obj.substring(obj.indexOf(",") + 1);
                    initWebView(url);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The HarassController singleton is paused while this screen is in front and resumed in
        // onPause, so the two calls stay paired.
        HarassController.getInstance().pause();
        // Coming back after leaving for the H5 payment triggers the status check; the web view is
        // hidden first so the result shows over the normal screen.
        if(!TextUtils.isEmpty(ordNo)){
            webView.setVisibility(View.GONE);
            orderInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        HarassController.getInstance().resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Settings are applied on every call, so a later H5 event reconfigures and reloads the same
     * view.
     */
    private void initWebView(String url) {
        webView.setVisibility(View.VISIBLE);
        // -1: LOAD_DEFAULT
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Referer header for the next http(s) navigation; it starts at a fixed value and then
            // tracks the last URL loaded through this client.
            String referer = "http://www.referer.example";

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https URLs load in this view with the previous URL as Referer, then
                // become the Referer for the next load.
                if (url.startsWith("http")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("Referer", referer);
                    referer = url;
                    view.loadUrl(url, map);
                } else if (url.contains("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } else {
                    // Any other scheme is handed to whichever app handles it; if starting it
                    // throws, the exception is dropped and nothing happens.
                    try {
                        startActivity(new Intent(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
                    } catch (Exception ignore) {
                    }
                }
                // Returning true marks the URL as handled here, so the web view does not navigate
                // to it on its own.
                return true;
            }
        });
        webView.loadUrl(url);
    }

    /**
     * 查询充值结果
     */
    private void orderInfo() {
        // Status "2" counts as paid: toast and close. Any other or empty status, or a failed
        // response, shows a message and hides the web view so the user can choose again.
        ObserverOnNextListener<BaseResponse> listener = response -> {
            if (response.isSuccess()) {
                String status = ((RspOrderInfo) response.getData()).getStatus();
                if (!TextUtils.isEmpty(status) && status.equals("2")) {
                    UniversalToast.makeText(RechargeMemberActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    UniversalToast.makeText(RechargeMemberActivity.this, "支付失败 ", Toast.LENGTH_SHORT).show();
                    webView.setVisibility(View.GONE);
                }
            } else {
                UniversalToast.makeText(RechargeMemberActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                webView.setVisibility(View.GONE);
            }
        };
        Map<String, Object> params = new HashMap<>();
        // Uses the order number taken from the last H5 payload.
        params.put("orderNo", ordNo);
        String description = JsonUtil.toString(new HttpAddMap(params).getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), description);
        ApiMethods.orderInfo(body, new ProgressObserver(this, listener));
    }
}
