/*
 * Drives the sign-in screen, where phone-and-password, WeChat and QQ login all end in login(),
 * which posts a JSON body through ApiMethods.loginPhone. On success it stores the user id and
 * records an analytics sign-in. getTokenOrConnectRongIM then reuses a stored chat token or fetches
 * one with getToken, connectRongIM connects the RongIM client, and MainActivity replaces this
 * screen. Token, nickname and avatar travel between these steps through SharedPreferencesDB, and
 * the sum counter decides when repeated token rejections end in logout. A shared text watcher
 * keeps phoneNumber and passWord in step with the two input fields so login() can read them.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.jalvolin.myapplication.utils.JsonUtil;
import com.jalvolin.myapplication.utils.PhoneNumberUtil;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.jalvolin.myapplication.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * The annotated view fields are filled by ButterKnife.bind in onCreate and must not be touched
 * before it runs.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.login_wechat_img)
    ImageView loginWechatImg;
    @BindView(R.id.login_qq_img)
    ImageView loginQQImg;
    @BindView(R.id.login_rl)
    RelativeLayout loginRl;
    /**
     * Written by goLogin and the text watcher; the success handler in login() stores it as "phone"
     * even for WeChat or QQ logins.
     */
    private String phoneNumber;
    /**
     * Read by login() for the request body, so a social login sends whatever the password field
     * currently holds, possibly empty.
     */
    private String passWord;
    /**
     * Set to this instance in initViews and cleared in onDestroy.
     */
    public static LoginActivity loginActivity;
    private SharedPreferencesDB sharedPreferencesDB;
    private InputMethodManager imm;
    private MineModel mineModel;
    private String token;
    /**
     * Counts successful token refreshes in getRefreshToken; connectRongIM checks it against 5 when
     * the chat server rejects the token.
     */
    private int sum = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and screen recordings while
        // credentials are typed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // initViews must run after ButterKnife.bind, because it attaches listeners to the bound
        // fields.
        initViews();
        initUMShareConfig();
        //权限中获取Id
        getDeviceId_2();

    }

    private void initViews() {
        title.setText("手机号登录");
        // Clearing the stored userId means no id from an earlier session remains until the success
        // handler in login() writes a new one.
        loginActivity = this;
        sharedPreferencesDB = SharedPreferencesDB.getInstance(MyApplication.getContext());
        sharedPreferencesDB.setString("userId", "");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Both fields share one watcher, so editing either refreshes both cached strings.
        loginPhone.addTextChangedListener(mTextWatcher);
        loginPassword.addTextChangedListener(mTextWatcher);
        mineModel = new MineModel();
    }

    @OnClick(R.id.back)
    void setBack() {
        finish();
    }

    @OnClick(R.id.forget_password)
    void goChangePassword() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    @OnClick(R.id.login_btn)
    void goLogin() {
        imm.hideSoftInputFromWindow(loginBtn.getWindowToken(), 0); //强制隐藏键盘
        phoneNumber = loginPhone.getText().toString();
        // Each check below only runs on a non-empty value: a password of "12345" (5 chars) is
        // rejected, "123456" passes, and an empty field falls through to the final prompt.
        passWord = Objects.requireNonNull(loginPassword.getText()).toString();
        if (!TextUtils.isEmpty(passWord)) {
            if (passWord.length() < 6) {//判断不少于6位
                ToastUtils.show(getString(R.string.registered_hint_password_more_six));
                return;
            }
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (!PhoneNumberUtil.isMobileNO(phoneNumber)) {
                ToastUtils.show(getString(R.string.registered_hint_phone_error));
                return;
            }
        }
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(passWord)) {
            //手机号登录
            LoginBean bean = new LoginBean.Builder().setBindType(Constants.registeredBindTypePhone).setBindValue(phoneNumber).build();
            login(bean);
            // The label stays on "logging in" until a phone login fails or the chat connection
            // reports an error, which restore it.
            loginBtn.setText(R.string.logining);
        } else {
            ToastUtils.show("请输入手机号或密码");
        }

    }

    @OnClick(R.id.registered_text)
    void goRegistered() {
        registered();
    }

    @OnClick(R.id.cancel_text)
    void cancel() {
        finish();
    }

    @OnClick(R.id.login_wechat_img)
    void goWeChatLogin() {
        weChatLogin();
    }

    /**
     * Records an analytics event, then asks the Umeng SDK for the WeChat user's data using the
     * config set in initUMShareConfig; the callbacks below run when the platform screen returns.
     */
    public void weChatLogin() {
        //友盟微信登录
        MobclickAgent.onEvent(MyApplication.getContext(), "wechat_login");
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.i("UmengLogin", "goWeChatLogin, onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The platform "uid" becomes the bind value, and the name is kept in the bean so a
                // later registration screen can reuse it.
                String unionid = data.get("uid");
                String name = data.get("name");
                LoginBean bean = new LoginBean.Builder()
                        .setBindType(Constants.registeredBindTypePWechat)
                        .setBindValue(unionid)
                        .setName(name)
                        .build();
                login(bean);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Only errors whose message contains "2008" show a toast; every other failure is
                // silent.
                if (t.getMessage().contains("2008")) {
                    ToastUtils.show("您没有安装微信!");
                }
            }

            // Cancelling leaves the screen unchanged, with no request sent.
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    @OnClick(R.id.login_qq_img)
    void goQQLogin() {
        qqLogin();
    }

    /**
     * Mirrors weChatLogin, with the QQ bind type and an extra log line on error.
     */
    public void qqLogin() {
        //友盟QQ登录
        MobclickAgent.onEvent(MyApplication.getContext(), "qq_login");
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                String unionid = data.get("uid");
                String name = data.get("name");
                LoginBean bean = new LoginBean.Builder()
                        .setBindType(Constants.registeredBindTypeQQ)//q == qq
                        .setBindValue(unionid)
                        .setName(name)
                        .build();
                login(bean);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.i("UmengLogin", "goQQLogin, onError:" + t.getMessage());
                if (t.getMessage().contains("2008")) {
                    ToastUtils.show("您没有安装QQ!");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    /**
     * U盟设置
     */
    private void initUMShareConfig() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo = true;
        // The config is applied once from onCreate, before either social login button can be
        // tapped.
        UMShareAPI.get(this).setShareConfig(config);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the SDK deliver the outcome of the WeChat or QQ screen to the
        // UMAuthListener callbacks; without it onComplete would not fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the bean's bind type and value, plus the password field, and branches on the server
     * reply: success stores the session and moves on to the chat connection, failure is handled
     * per login type.
     */
    private void login(LoginBean bean) {
        imm.hideSoftInputFromWindow(loginBtn.getWindowToken(), 0); //强制隐藏键盘
        LoginActivity activity = LoginActivity.this;
        ObserverOnNextListener<BaseResponse> observerOnNextListener = response -> {
            if (response.isSuccess()) {
                // Any value other than "0" turns videoChatSwitch off.
                if (response.get_hide().equals("0")) { //0正常显示，1暗库
                    MyApplication.videoChatSwitch = true;
                } else {
                    MyApplication.videoChatSwitch = false;
                }
                // On success the response data is expected to be an RspLogin.
                String userId = ((RspLogin) response.getData()).getUserId();
                sharedPreferencesDB.setString("userId", userId);
                sharedPreferencesDB.setString("phone", phoneNumber);
                //友盟统计用户ID
                if (bean.getmBindType().equals(Constants.registeredBindTypePhone)) {
                    MobclickAgent.onProfileSignIn(userId);
                } else if (bean.getmBindType().equals(Constants.registeredBindTypePWechat)) {
                    MobclickAgent.onProfileSignIn("WX", userId);
                } else if (bean.getmBindType().equals(Constants.registeredBindTypeQQ)) {
                    MobclickAgent.onProfileSignIn("QQ", userId);
                }
                getTokenOrConnectRongIM();//已有用户，连接融云聊天

            } else {
                // A failed phone login resets the button and shows the server message. A failed
                // social login with state 404 opens PhoneRegisteredActivity with the bean under
                // "data"; other social failures show nothing.
                if (bean.getmBindType().equals(Constants.registeredBindTypePhone)) {
                    loginBtn.setText(R.string.login_btn);
                    Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    if (response.state == 404) {
                        Intent intent = new Intent(activity, PhoneRegisteredActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", bean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("passWord", passWord); //手机号登录
        params.put("bindType", bean.getmBindType());
        params.put("bindValue", bean.getmBindValue());
        // HttpAddMap wraps the parameters before JsonUtil turns them into the JSON string sent as
        // the body.
        String strentity = JsonUtil.toString(new HttpAddMap(params).getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                strentity);
        ApiMethods.loginPhone(body, new MyObserver<>(this, observerOnNextListener));
    }

    /**
     * With no stored token, getToken fetches one and opens MainActivity only after it arrives.
     * With a stored token, MainActivity opens right away without waiting for the connection
     * result.
     */
    private void getTokenOrConnectRongIM() {
        token = sharedPreferencesDB.getString("token", "");//私信
        if (TextUtils.isEmpty(token)) {//没有token去得到token
            getToken();
        } else {//已经有token去链接聊天
            connectRongIM();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * 连接融云聊天
     */
    private void connectRongIM() {
        // The token is re-read on every call, so a reconnect after getRefreshToken uses the newly
        // saved value.
        token = sharedPreferencesDB.getString("token", "");//私信
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {
                Log.e("LoginActivity", "Token异常");
                // Each successful refresh adds one to sum, so after six refreshes sum is 6 and the
                // next rejection logs out instead of refreshing again.
                if (sum > 5) {
                    //多次刷新后token仍异常，退出登录
                    mineModel.logout(LoginActivity.this);
                } else {
                    getRefreshToken();
                }
            }

            @Override
            public void onSuccess(String userid) {
                String nickName = sharedPreferencesDB.getString("nickName", "");
                final String userPortrait = sharedPreferencesDB.getString("avatar", "");
                // The provider answers only for the connected user's id and returns null for every
                // other id.
                RongIM.setUserInfoProvider(s -> {//刷新用户的个人信息
                    //userid 用户ID，nickName：用户名，userPortrait：用户头像
                    return s.equals(userid) ? new UserInfo(userid, nickName, Uri.parse(userPortrait)) : null;
                }, true);//给融云赋值用户昵称/头像
                // Copies the id and nickname into PrefUtil for code that reads them there.
                PrefUtil.getInstance().setUserId(userid);
                PrefUtil.getInstance().setUserName(nickName);
                //发送事件
                EventBus.getDefault().post(new EventMessage("RongRefreshMessage"));

            }

            @Override
            public void onError(RongIMClient.ErrorCode status) {
                // A connection error only restores the login button label.
                loginBtn.setText(R.string.login_btn);
            }

        });

    }

    /**
     * Requests a new chat token with no parameters of its own, saves token, nickname and avatar,
     * bumps sum and reconnects; a failed response does nothing, so there is no further retry.
     */
    private void getRefreshToken() {
        ObserverOnNextListener<BaseResponse> observerOnNextListener = response -> {
            if (response.isSuccess()) {
                sharedPreferencesDB.setString("token", ((Token) response.getData()).getToken());//保存私信token
                sharedPreferencesDB.setString("nickName", ((Token) response.getData()).getNickName());//保存用户名
                sharedPreferencesDB.setString("avatar", ((Token) response.getData()).getAvatar());//保存用户头像
                sum++;

                connectRongIM();
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        String strentity = JsonUtil.toString(new HttpAddMap(params).getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                strentity);
        ApiMethods.getToken(body, new MyObserver<>(this, observerOnNextListener));
    }

    /**
     * 获取融云token
     */
    private void getToken() {
        LoginActivity activity = LoginActivity.this;
        ObserverOnNextListener<BaseResponse> observerOnNextListener = response -> {
            if (response.isSuccess()) {
                sharedPreferencesDB.setString("token", ((Token) response.getData()).getToken());//保存私信token
                sharedPreferencesDB.setString("nickName", ((Token) response.getData()).getNickName());//保存用户名
                sharedPreferencesDB.setString("avatar", ((Token) response.getData()).getAvatar());//保存用户头像
                connectRongIM();
                startActivity(new Intent(activity, MainActivity.class));
                finish();
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        String strentity = JsonUtil.toString(new HttpAddMap(params).getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                strentity);
        ApiMethods.getToken(body, new MyObserver<>(this, observerOnNextListener));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing only when the static still points here keeps a newer instance's reference
        // intact.
        if (loginActivity == this) {
            loginActivity = null;
        }
    }

    private void registered() {
        startActivity(new Intent(this, PhoneRegisteredActivity.class));
    }

    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Only this callback does work, re-reading both fields after every edit.
        @Override
        public void afterTextChanged(Editable s) {
            phoneNumber = Objects.requireNonNull(loginPhone.getText()).toString();
            passWord = Objects.requireNonNull(loginPassword.getText()).toString();
        }
    };

    /**
     * Returns silently when READ_PHONE_STATE is not granted, because no permission request is made
     * here; otherwise stores the device id under "deviceId".
     */
    private void getDeviceId_2() {
        TelephonyManager tm = (TelephonyManager) MyApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);//权限问题

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String imei = tm.getDeviceId();
        SharedPreferencesDB.getInstance(MyApplication.getContext()).setString("deviceId", imei);
    }

}
