/*
 * Hosts the app's main screen: a pager of four fragments driven by a custom tab strip, where each
 * tab shows a label and a Lottie icon. Tab clicks go through mTabLayoutListener. When no userId is
 * stored, it sends every tab but the first to the login screen; otherwise it selects the page, and
 * onPageSelected then restyles every tab. onCreate wires up the pager, permissions, location,
 * network watching and EventBus, and onDestroy releases them. EventBus messages drive a
 * forced-logout dialog, the message-tab red dot and the match entry image.
 */
package com.jalvolin.myapplication.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.jalvolin.myapplication.NetWork.NetConnectionObserver;
import com.jalvolin.myapplication.NetWork.NetConnectionReceiver;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.VideoTalk.PrefUtil;
import com.jalvolin.myapplication.app.AppManager;
import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.beauty.beautypreview.FUBeautyActivity;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.RspShowBean;
import com.jalvolin.myapplication.data.Token;
import com.jalvolin.myapplication.fragment.MeetFragment;
import com.jalvolin.myapplication.fragment.MessageFragment;
import com.jalvolin.myapplication.harass.HarassController;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.match.MatchActivity;
import com.jalvolin.myapplication.mine.MineFragment;
import com.jalvolin.myapplication.mine.model.MineModel;
import com.jalvolin.myapplication.mine.viewmodel.MineViewModel;
import com.jalvolin.myapplication.moment.MomentFragment;
import com.jalvolin.myapplication.observer.MyObserver;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.utils.AppUtils;
import com.jalvolin.myapplication.utils.JsonUtil;
import com.jalvolin.myapplication.utils.LocationUtils;
import com.jalvolin.myapplication.utils.OSUtils;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.jalvolin.myapplication.utils.ToastUtils;
import com.jalvolin.myapplication.view.viewpager.SViewPager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import crossoverone.statuslib.StatusUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FragmentActivity implements NetConnectionObserver {
    /**
     * Bound by ButterKnife in onCreate. onEventActivityMessage shows or hides it and gives it a
     * click that opens MatchActivity.
     */
    @BindView(R.id.recharge_activity_img)
    ImageView rechargeActivityImg;

    @BindView(R.id.tab_main_viewPager)
    SViewPager viewPager;
    @BindView(R.id.tab_main_tab_layout)
    TabLayout tabLayout;

    /**
     * Captured from the tab at index 2 in setTabLayout. It stays null until setTabLayout runs, so
     * a "message_prompt" event needs the tabs to be built first.
     */
    private ImageView redPointImgView;
    /**
     * Index i names the Lottie animation asset for tab i and must line up with tabNames and with
     * the order of fragments, because tab i selects page i.
     */
    private String[] tabJsons = {"home.json", "moment.json", "message.json", "mine.json"};
    private String[] tabNames = {"遇见", "瞬间", "消息", "我的"};
    /**
     * Filled in onCreate in tab order; MyAdapter serves pages straight from this list, so page i
     * is fragments.get(i).
     */
    private List<Fragment> fragments = new ArrayList<>();

    private SharedPreferencesDB sharedPreferencesDB;
    private Dialog dialog;
    private MineModel mineModel;
    /**
     * Counts failed token attempts in reconnect; it is never reset in this class, so the count
     * runs for the whole life of the activity.
     */
    private int sum = 0;

    protected AppManager appManager = AppManager.getAppManager();
    /**
     * Registered for connectivity broadcasts in onCreate and unregistered in onDestroy when
     * non-null.
     */
    private NetConnectionReceiver connectionReceiver = null;


    //定位到相应的页面
    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Highlights the tab for the new page, then resets every other tab. For example, when
            // position is 2, tab 2 plays its animation and tabs 0, 1 and 3 are greyed and rewound.
            setTabLayoutSelect(tabLayout.getTabAt(position), true);
            int tabCount = tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                if (i != position) {
                    setTabLayoutSelect(tabLayout.getTabAt(i), false);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, or the @BindView fields have no
        // views to bind to.
        setContentView(R.layout.activity_main);
        appManager.addActivity(this);

        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);

        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it the two @Subscribe handlers below
        // never receive events.
        EventBus.getDefault().register(this);
        sharedPreferencesDB = SharedPreferencesDB.getInstance(this);

        fragments.add(new MeetFragment());
        if (MyApplication.videoChatSwitch) {
            fragments.add(new MomentFragment());
            tabJsons = new String[]{"home.json", "moment.json", "message.json", "mine.json"};
            tabNames = new String[]{"遇见", "瞬间", "消息", "我的"};
        }
        else {
            fragments.add(new MomentFragment());
            tabJsons = new String[]{"home.json", "moment.json", "message.json", "mine.json"};
            tabNames = new String[]{"遇见", "瞬间", "消息", "我的"};
        }

        fragments.add(new MessageFragment());
        fragments.add(new MineFragment());


        // The page listener is attached before the tabs are built, so later page changes keep the
        // tab styling in step. setTabLayout styles tab 0 directly for the first page.
        viewPager.addOnPageChangeListener(mOnPageChangeListener);
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myAdapter);
        viewPager.setCanScroll(false);
        // With four pages and a limit of 3, ViewPager keeps every page alive whichever tab is
        // showing, so fragments are not rebuilt when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        setTabLayout();

        initUmengPermission();
        LocationUtils.getInstance(MyApplication.getContext()).initLocation();
        mineModel = new MineModel();
        // Registers this activity for updateNetStatus callbacks; removeNetObserver in onDestroy
        // undoes it.
        MyApplication.application.addNetObserver(this);//开始监听网络

        // Checks connectivity once at start-up. OPPO devices get a plain text toast, and other
        // devices get ToastUtils.showError.
        if (!AppUtils.getInstance().isNetworkAvailable(this)) {
            if (OSUtils.isOppo()) {
                ToastUtils.show("目前没有网络,请检查网络设置");
            } else {
                ToastUtils.showError(MainActivity.this);
            }
        }

        // A second path for connectivity changes: a broadcast receiver on the CONNECTIVITY_CHANGE
        // action, separate from the application-level observer above.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        connectionReceiver = new NetConnectionReceiver();
        registerReceiver(
                connectionReceiver,
                intentFilter);
    }

    private void initUmengPermission() {
        // Runtime permissions exist only from API 23 (M), so older devices skip the request. Both
        // lists use request code 123, and the videoChatSwitch list adds CALL_PHONE and
        // PROCESS_OUTGOING_CALLS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (MyApplication.videoChatSwitch) {
                ActivityCompat.requestPermissions(this, new String[]
                                {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.CALL_PHONE,
                                        Manifest.permission.READ_LOGS,
                                        Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.SET_DEBUG_APP,
                                        Manifest.permission.SYSTEM_ALERT_WINDOW,
                                        Manifest.permission.GET_ACCOUNTS,
                                        Manifest.permission.WRITE_APN_SETTINGS,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.PROCESS_OUTGOING_CALLS},
                        123);
            } else {
                ActivityCompat.requestPermissions(this, new String[]
                                {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.READ_LOGS,
                                        Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.SET_DEBUG_APP,
                                        Manifest.permission.SYSTEM_ALERT_WINDOW,
                                        Manifest.permission.GET_ACCOUNTS,
                                        Manifest.permission.WRITE_APN_SETTINGS,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO},
                        123);
            }
        }
    }

    /**
     * Restyles one tab through its custom view, so it needs a tab built by setTabLayout with the
     * name and lottie_animation_view children. Deselecting cancels the animation and sets progress
     * to 0, so the next selection plays from the start.
     */
    private void setTabLayoutSelect(TabLayout.Tab tab, boolean isSelect) {
        TextView name = tab.getCustomView().findViewById(R.id.name);
        LottieAnimationView lottieAnimationView = tab.getCustomView().findViewById(R.id.lottie_animation_view);
        if (isSelect) {
            name.setTextColor(getResources().getColor(R.color.themeColor));
            lottieAnimationView.playAnimation();
        } else {
            name.setTextColor(getResources().getColor(R.color.title_bar_title_color));
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setProgress(0);
        }
    }


    /**
     * Page source for the pager. Count and items come straight from the fragments list, so the
     * number of pages equals the number of fragments added in onCreate.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void updateNetStatus(boolean isNetWork) {
        if (!isNetWork) {
            ToastUtils.showError(MainActivity.this);
        }
    }

    /**
     * Builds one tab per entry in tabNames from the tab_main_new layout. Tab 0 starts highlighted
     * and animating to match the pager's first page.
     */
    private void setTabLayout() {
        for (int i = 0; i < tabNames.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();//获取TabLayout的每一项

            View view = LayoutInflater.from(this).inflate(R.layout.tab_main_new, null);

            TextView name = view.findViewById(R.id.name);
            name.setText(tabNames[i]);
            LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottie_animation_view);
            lottieAnimationView.setAnimation(tabJsons[i]);
            if (i == 0) {
                name.setTextColor(getResources().getColor(R.color.themeColor));
                lottieAnimationView.playAnimation();
            }

            // Index 2 is the message tab, whose red dot is kept for the "message_prompt" event.
            if (i == 2) {
                redPointImgView = view.findViewById(R.id.red_point);
            }
            tab.setCustomView(view);

            if (tab.getCustomView() != null) {
                // The listener goes on the custom view's parent, the tab's own view. This replaces
                // the tab's default click handling, so every tap is routed through
                // mTabLayoutListener, and the index stored in the tag tells it which tab was hit.
                View tabView = (View) tab.getCustomView().getParent();
                tabView.setTag(i);
                tabView.setOnClickListener(mTabLayoutListener);
            }
            tabLayout.addTab(tab, i);
        }

    }

    /**
     * Tab 0 is always reachable. For any other tab, getIsLogin returning true (no stored userId)
     * opens LoginSplashActivity, and the current page stays put. Otherwise the tab is selected and
     * the pager moves to page p, which fires onPageSelected for the restyling.
     */
    View.OnClickListener mTabLayoutListener = view -> {
        final int p = (Integer) view.getTag();
        if (p == 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(p);
            if (tab != null) {
                tab.select();
            }
            viewPager.setCurrentItem(p);
        } else {
            if (getIsLogin()) {
                startActivity(new Intent(MainActivity.this, LoginSplashActivity.class));
            } else {
                TabLayout.Tab tab = tabLayout.getTabAt(p);
                if (tab != null) {
                    tab.select();
                }
                viewPager.setCurrentItem(p);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to Umeng's share API so its sharing and third-party login flows receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session timing needs onResume and onPause called in pairs on every activity.
        MobclickAgent.onResume(this);//统计时长
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes what onCreate and the event handlers set up: the IM connection, EventBus,
        // location updates, a shown dialog, the network observer, the app timer and the broadcast
        // receiver.
        RongIM.getInstance().disconnect();
        EventBus.getDefault().unregister(this);
        HarassController.getInstance().destroy();
        LocationUtils.getInstance(MyApplication.getContext()).remove();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        MyApplication.application.removeNetObserver(this);
        MyApplication.application.rxTimerCancel();
        if (connectionReceiver != null) {
            unregisterReceiver(connectionReceiver);
        }
    }

    /**
     * Time of the last Back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint rather than exiting.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back needs two presses within 2000 ms to exit. For example, a press at t=10000 shows
            // the hint and stores 10000; a press at 11500 differs by 1500, which is not more than
            // 2000, so AppExit runs. A press at 12500 instead would reset exitTime and show the
            // hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                exitTime = System.currentTimeMillis();
                ToastUtils.show("再按一次退出");
            } else {
                //关闭整个应用
                appManager.AppExit(this);
            }
            // Back is always consumed here, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * EventBus matches on the runtime class, so both this handler and onEventActivityMessage
     * receive every EventMessage; each one acts only on its own tags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCompleteMessage(EventMessage eventMessage) {
        String tag = eventMessage.getTag();
        switch (tag) {
            case MyApplication.CONTENTED_BROKEN:
                // Shown when the account was logged in elsewhere. It cannot be cancelled, so the
                // user must choose to reconnect or log out. The dialog is kept in the field so
                // onDestroy can dismiss it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("当前账户在其他设备登录")
                        .setPositiveButton("重新连接", (dialog, which) -> {
                            // Reconnects with the stored token; the lambda's dialog parameter is
                            // the clicked dialog, which shadows the field.
                            reconnect(sharedPreferencesDB.getString("token", ""));
                            dialog.dismiss();
                        })
                        .setNegativeButton("退出账号", (dialog, which) -> {
                            exitLogin();
                            dialog.dismiss();
                        })
                        .setCancelable(false);
                dialog = builder.create();
                dialog.show();
                break;

            case "message_prompt":
                // The event's object is unboxed as a boolean: true shows the message-tab red dot,
                // false hides it.
                if ((boolean) eventMessage.getObj()) {
                    redPointImgView.setVisibility(View.VISIBLE);
                } else {
                    redPointImgView.setVisibility(View.GONE);
                }
                break;
        }
    }

    public static final String SHOWS_MAIN = "shows_main";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventActivityMessage(EventMessage<RspShowBean.ListBean.InfoBean> eventMessage) {
        // Only an identity stored as "1" shows the match entry image. Any other value, including
        // none, hides it.
        if (eventMessage.getTag().equals(SHOWS_MAIN)) {
            String identity = sharedPreferencesDB.getString("identity", "");
            if (!TextUtils.isEmpty(identity) && identity.equals("1")) {
                rechargeActivityImg.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.drawable.icon_match).into(rechargeActivityImg);
            } else {
                rechargeActivityImg.setVisibility(View.GONE);
            }
            rechargeActivityImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.this, MatchActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Returns true when no userId is stored, which is the case that makes tab clicks open the
     * login screen.
     */
    public boolean getIsLogin() {
        String userId = sharedPreferencesDB.getString("userId", "");
        return TextUtils.isEmpty(userId);
    }

    /**
     * Clears the stored session and verification values, then starts the login screen with
     * NEW_TASK and CLEAR_TASK. This removes the existing task, including this activity, so Back
     * cannot return to it.
     */
    private void exitLogin() {
        sharedPreferencesDB.setString("userId", "");
        sharedPreferencesDB.setString("token", "");
        sharedPreferencesDB.setString("verifyImg", "");
        sharedPreferencesDB.setString("verifyVideo", "");
        sharedPreferencesDB.setString("verifyCname", "");
        sharedPreferencesDB.setString("verifyCnid", "");

        Intent intent = new Intent(this, LoginSplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void reconnect(String token) {
        // Works with getRefreshToken in a loop: a rejected token fetches a new one, which calls
        // reconnect again. After six refreshes (sum counts 0 to 6), the seventh rejection sees sum
        // > 5 and logs out instead.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                if (sum > 5) {
                    mineModel.logout(MainActivity.this);
                } else {
                    sum++;
                    getRefreshToken();
                }
            }

            @Override
            public void onSuccess(String s) {
                // 重新设置用户信息
                String name = sharedPreferencesDB.getString("nickName", "");
                String portraitUri = sharedPreferencesDB.getString("avatar", "");
                // The id returned by connect gets the stored nickName and avatar; other ids get
                // none from here. The true flag asks RongIM to cache it.
                RongIM.setUserInfoProvider(userId -> userId.equals(s) ? new UserInfo(s, name, Uri.parse(portraitUri)) : null, true);
                // Stores the connected id and nickname in PrefUtil.
                PrefUtil.getInstance().setUserId(s);
                PrefUtil.getInstance().setUserName(name);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Asks the server for a fresh IM token with a JSON body built from an empty map passed through
     * HttpAddMap. On success it saves the token, nickname and avatar that reconnect's onSuccess
     * reads back, then retries reconnect with the new token. A failed response ends the loop
     * without retrying.
     */
    private void getRefreshToken() {
        ObserverOnNextListener<BaseResponse> onNextListener = baseResponse -> {
            if (baseResponse.isSuccess()) {
                sharedPreferencesDB.setString("token", ((Token) baseResponse.getData()).getToken());
                sharedPreferencesDB.setString("nickName", ((Token) baseResponse.getData()).getNickName());
                sharedPreferencesDB.setString("avatar", ((Token) baseResponse.getData()).getAvatar());
                reconnect(((Token) baseResponse.getData()).getToken());
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        HttpAddMap httpAddMap = new HttpAddMap(map);
        String json = JsonUtil.toString(httpAddMap.getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        ApiMethods.getToken(body, new MyObserver<>(this, onNextListener));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only results with MineViewModel's camera request code are handled here, and only the
        // first grant result is checked. If it was granted, the beauty preview opens; if not, the
        // user is told to enable the permission in settings.
        if (requestCode == MineViewModel.PERMISSION_CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                startActivity(new Intent(this, FUBeautyActivity.class));
            } else {
                ToastUtils.show("您需要在设置中打开权限");
            }
        }
    }
}
