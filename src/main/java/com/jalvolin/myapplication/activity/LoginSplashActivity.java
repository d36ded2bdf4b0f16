/*
 * Offers three sign-in routes on a full-screen splash whose window is kept out of screenshots:
 * third-party auth through UMShareAPI for the WEIXIN and QQ platforms, or a jump to LoginActivity
 * for phone login. A completed auth yields a uid and name that login() sends to the server. A
 * success stores userId and moves on to reusing or fetching a RongIM token, while state 404 sends
 * the user to PhoneRegisteredActivity. Token, nickname and avatar live in SharedPreferencesDB and
 * are read back by connectRongIM(), so every token call writes them before connecting. The sum
 * field caps how often an incorrect token is refreshed before logging out.
 */
package com.jalvolin.myapplication.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.VideoTalk.PrefUtil;
import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.config.Constants;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.LoginBean;
import com.jalvolin.myapplication.data.RspLogin;
import com.jalvolin.myapplication.data.Token;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.mine.model.MineModel;
import com.jalvolin.myapplication.observer.MyObserver;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.utils.ClipboardUtils;
import com.jalvolin.myapplication.utils.DialogUtils;
import com.jalvolin.myapplication.utils.JsonUtil;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.jalvolin.myapplication.utils.StatusBarUtil;
import com.jalvolin.myapplication.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class LoginSplashActivity extends BaseActivity {

    @BindView(R.id.login_wx_ll)
    LinearLayout login_wx_ll;
    @BindView(R.id.login_qq_iv)
    ImageView login_qq_iv;
    @BindView(R.id.login_phone_iv)
    ImageView login_phone_iv;
    private SharedPreferencesDB sharedPreferencesDB;
    /**
     * Copy of the stored RongIM token; it is reloaded from preferences right before each use.
     */
    private String token = "";
    /**
     * Counts successful token refreshes and is never reset in this class. Trace: incorrect-token
     * callbacks one to six each refresh, moving it from 0 to 6. The seventh sees 6 > 5 and logs
     * out instead.
     */
    private int sum = 0;
    /**
     * Used only for the logout once refreshes are exhausted.
     */
    private MineModel mineModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        StatusBarUtil.setFullScreen(this);

        setContentView(R.layout.activity_login_splash);
        ButterKnife.bind(this);
        sharedPreferencesDB = SharedPreferencesDB.getInstance(MyApplication.getContext());
        // The dialog appears on each creation until the "h5" flag is true, and this class never
        // sets it. The callback passed in finishes this screen whenever the dialog invokes it.
        if(!sharedPreferencesDB.getBoolean("h5", false))
        {
            DialogUtils.showH5Dialog(this,()->{
                finish();
            });
        }
        MyApplication.clipboard = ClipboardUtils.getCopy(this);
        // Clears any earlier userId; login() writes the new one only after a successful response.
        sharedPreferencesDB.setString("userId", "");
        // Runs on every creation, before any login attempt.
        getDeviceId_2();
        mineModel = new MineModel();
    }

    /**
     * 微信登录
     */
    @OnClick(R.id.login_wx_ll)
    public void loginWxOnClick() {
        weChatLogin();
    }

    /**
     * QQ登录
     */
    @OnClick(R.id.login_qq_iv)
    public void loginQqOnClick() {
        qqLogin();
    }

    /**
     * 手机登录
     */
    @OnClick(R.id.login_phone_iv)
    public void loginPoneOnClick() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * 微信登录
     */
    public void weChatLogin() {
        // The analytics event fires before auth starts, so attempts are counted even when the user
        // cancels.
        MobclickAgent.onEvent(MyApplication.getContext(), "wechat_login");
        // getPlatformInfo runs the platform auth and calls back asynchronously; the result reaches
        // this listener through onActivityResult below.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.i("UmengLogin", "goWeChatLogin, onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                // uid becomes the request's bindValue. name is not sent by login() but travels in
                // the LoginBean to PhoneRegisteredActivity on a 404.
                String uid = map.get("uid");
                String name = map.get("name");
                LoginBean loginBean = new LoginBean.Builder().setBindType(Constants.registeredBindTypePWechat).setBindValue(uid).setName(name).build();
                login(loginBean);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                // Only errors whose message contains "2008" get a toast; any other error and every
                // cancel are silent.
                if (throwable.getMessage().contains("2008")) {
                    ToastUtils.show("您没有安装微信!");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
            }
        });
    }

    /**
     * qq登录
     */
    public void qqLogin() {
        MobclickAgent.onEvent(MyApplication.getContext(), "qq_login");
        // Same flow as weChatLogin, differing only in platform, analytics event and bind type.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {

                String uid = map.get("uid");
                String name = map.get("name");
                LoginBean loginBean = new LoginBean.Builder().setBindType(Constants.registeredBindTypeQQ).setBindValue(uid).setName(name).build();
                login(loginBean);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                if (throwable.getMessage().contains("2008")) {
                    ToastUtils.show("您没有安装QQ!");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
            }
        });
    }

    /**
     * Posts bindType and bindValue with an empty passWord as JSON, passed through HttpAddMap, to
     * loginPhone. MyObserver delivers the response to onNext on this activity.
     */
    private void login(LoginBean loginBean) {
        ObserverOnNextListener<BaseResponse> observerOnNextListener = new ObserverOnNextListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if (response.isSuccess()) {
                    // "0" turns video chat on app-wide; any other value turns it off.
                    if (response.get_hide().equals("0")) {
                        MyApplication.videoChatSwitch = true;
                    } else {
                        MyApplication.videoChatSwitch = false;
                    }
                    // The cast means a successful response must carry RspLogin data.
                    final String userId = ((RspLogin) response.getData()).getUserId();
                    sharedPreferencesDB.setString("userId", userId);
                    // Analytics sign-in is tagged "WX" or "QQ" by bind type; any other bind type
                    // is not reported.
                    if (loginBean.getmBindType().equals(Constants.registeredBindTypePWechat)) {
                        MobclickAgent.onProfileSignIn("WX", userId);
                    } else if (loginBean.getmBindType().equals(Constants.registeredBindTypeQQ)) {
                        MobclickAgent.onProfileSignIn("QQ", userId);
                    }
                    // The token step starts only after userId has been stored.
                    getTokenOrConnectRongIM();
                } else {
                    // State 404 opens PhoneRegisteredActivity with the same LoginBean under
                    // "data", so that screen gets the bind type, uid and name. Any other failure
                    // just shows the server message.
                    if (response.state == 404) {
                        Intent intent = new Intent(LoginSplashActivity.this, PhoneRegisteredActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", loginBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Toast.makeText(LoginSplashActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        };

        Map<String, Object> map = new HashMap<>();
        map.put("passWord", "");
        map.put("bindType", loginBean.getmBindType());
        map.put("bindValue", loginBean.getmBindValue());
        String json = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        ApiMethods.loginPhone(requestBody, new MyObserver<>(this, observerOnNextListener));
    }

    /**
     * Reuses a cached token when there is one. Both branches open MainActivity and close this
     * screen, getToken() once the token has arrived.
     */
    private void getTokenOrConnectRongIM() {
        // A stored token is reused without checking it; a stale one surfaces later through
        // onTokenIncorrect.
        token = sharedPreferencesDB.getString("token", "");
        if (TextUtils.isEmpty(token)) {
            getToken();
        } else {
            connectRongIM();
            // MainActivity opens without waiting for the connect result, so the callbacks below
            // still run on this instance after finish().
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    private void connectRongIM() {
        token = sharedPreferencesDB.getString("token", "");
        // onSuccess receives the user id the connection was made as.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // Refreshes until sum passes 5, then logs out.
                if (sum > 5) {
                    mineModel.logout(LoginSplashActivity.this);
                } else {
                    getRefreshToken();
                }
            }

            @Override
            public void onSuccess(String s) {
                // Both values are captured once into locals, so later preference changes do not
                // reach this provider.
                String userName = sharedPreferencesDB.getString("nickName", "");
                String userPortrait = sharedPreferencesDB.getString("avatar", "");
                // The true argument asks RongIM to cache what the provider returns.
                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                    @Override
                    public UserInfo getUserInfo(String userId) {
                        // Only the current user's id gets the current user's name and avatar.
                        return userId.equals(s) ? new UserInfo(s, userName, Uri.parse(userPortrait)) : null;
                    }
                }, true);
                PrefUtil.getInstance().setUserId(s);
                PrefUtil.getInstance().setUserName(userName);
                // Posted after the ids are saved, so subscribers to this message can read them.
                EventBus.getDefault().post(new EventMessage("RongRefreshMessage"));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Requests a new token with an empty parameter map. On success it overwrites token, nickname
     * and avatar, counts the attempt and reconnects. A failed response ends the retry chain with
     * no further action.
     */
    private void getRefreshToken() {
        ObserverOnNextListener<BaseResponse> observerOnNextListener = new ObserverOnNextListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if (response.isSuccess()) {
                    sharedPreferencesDB.setString("token", ((Token) response.getData()).getToken());
                    sharedPreferencesDB.setString("nickName", ((Token) response.getData()).getNickName());
                    sharedPreferencesDB.setString("avatar", ((Token) response.getData()).getAvatar());
                    // Incremented before reconnecting, so the next onTokenIncorrect sees the new
                    // count.
                    sum++;
                    connectRongIM();
                }
            }

        };
        HashMap<String, Object> map = new HashMap<>();
        String json = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        ApiMethods.getToken(requestBody, new MyObserver<>(this, observerOnNextListener));
    }

    /**
     * Same request as getRefreshToken, used for the first fetch. On success it stores the data,
     * connects and opens MainActivity; on failure this screen stays open.
     */
    private void getToken() {
        ObserverOnNextListener<BaseResponse> observerOnNextListener = new ObserverOnNextListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if (response.isSuccess()) {
                    // These writes must come before connectRongIM(), which reads token, nickName
                    // and avatar back from preferences.
                    sharedPreferencesDB.setString("token", ((Token) response.getData()).getToken());
                    sharedPreferencesDB.setString("nickName", ((Token) response.getData()).getNickName());
                    sharedPreferencesDB.setString("avatar", ((Token) response.getData()).getAvatar());
                    connectRongIM();
                    startActivity(new Intent(LoginSplashActivity.this, MainActivity.class));
                    finish();
                }
            }

        };
        HashMap<String, Object> map = new HashMap<>();
        String json = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        ApiMethods.getToken(requestBody, new MyObserver<>(this, observerOnNextListener));
    }

    private void getDeviceId_2() {
        TelephonyManager tm = (TelephonyManager) MyApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE already granted, nothing is stored and no permission is
        // requested here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String deviceId = tm.getDeviceId();
        SharedPreferencesDB.getInstance(MyApplication.getContext()).setString("deviceId", deviceId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the auth flows started by getPlatformInfo reach their
        // UMAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
