/*
 * Collects the phone number, SMS code and password, checks them locally and posts them as JSON
 * through ApiMethods. sendCode asks for a registration code and, on success, starts a 60-second
 * countdown that blocks resending and shows the remaining seconds on the button. registered checks
 * the password length and then the phone format; on success it stores the new user id and phone in
 * SharedPreferencesDB before moving on. Both requests go through ProgressObserver and build their
 * body with body().
 */
package com.jalvolin.myapplication.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.config.Constants;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.LoginBean;
import com.jalvolin.myapplication.data.RspLogin;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.progress.ProgressObserver;
import com.jalvolin.myapplication.utils.JsonUtil;
import com.jalvolin.myapplication.utils.PhoneNumberUtil;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.jalvolin.myapplication.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Registration by phone, SMS code and password; with the "data" extra (a WeChat/QQ account
 * without an account yet) the new account is bound to it. Goes on to ChooseFriendTgActivity.
 */
public class PhoneRegisteredActivity extends BaseActivity {
    private EditText phoneEdit, codeEdit, passwordEdit;
    private Button sendCodeBtn;
    private LoginBean bean;
    /**
     * Set to true on each tick and to false on finish; sendCode returns early while it is true.
     */
    boolean mCountDownTill;
    /**
     * Kept so that onDestroy can cancel it; it is replaced after each successful send.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen capture of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_phone_registered);
        setTitleBar("手机号注册");
        // Null for a plain registration; registered() adds the bind fields only when it is
        // present.
        bean = (LoginBean) getIntent().getSerializableExtra("data");
        phoneEdit = findViewById(R.id.registered_phone_edit);
        codeEdit = findViewById(R.id.registered_code_edit);
        passwordEdit = findViewById(R.id.registered_password_edit);
        sendCodeBtn = findViewById(R.id.send_code);
        sendCodeBtn.setOnClickListener(v -> sendCode());
        findViewById(R.id.registered_btn).setOnClickListener(v -> registered());
    }

    private void sendCode() {
        if (mCountDownTill) {
            return;
        }
        String phoneNumber = phoneEdit.getText().toString();
        if (PhoneNumberUtil.isMobileNO(phoneNumber)) {
            ObserverOnNextListener<BaseResponse> observerOnNextListener = response -> {
                if (response.isSuccess()) {
                    // 60000 ms with ticks every 1000 ms; with 59500 ms left, integer division
                    // shows "(59秒)" followed by the resend text.
                    mCountDownTimer = new CountDownTimer(60000, 1000) {
                        @SuppressLint("SetTextI18n")
                        public void onTick(long millisUntilFinished) {
                            mCountDownTill = true;
                            sendCodeBtn.setText("(" + millisUntilFinished / 1000 + "秒)" + getString(R.string.send_code_btn_re));
                        }

                        public void onFinish() {
                            mCountDownTill = false;
                            sendCodeBtn.setText(getString(R.string.registered_send_code_btn));
                        }
                    }.start();
                } else {
                    // Uses the application context, so the toast does not depend on this activity
                    // still being alive.
                    Toast.makeText(MyApplication.getContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                }
            };
            Map<String, Object> map = new HashMap<>();
            map.put("sendType", Constants.verificationCodeSendTypeReg);
            map.put("bindType", "");
            map.put("phone", phoneNumber);
            ApiMethods.sendSms(body(map), new ProgressObserver<>(this, observerOnNextListener));
        } else {
            Toast.makeText(this, getString(R.string.error_phone_number), Toast.LENGTH_SHORT).show();
        }
    }

    private void registered() {
        String phoneNumber = phoneEdit.getText().toString();
        String passWord = passwordEdit.getText().toString();
        // The password length is checked first, so when both fields are wrong only the password
        // hint appears.
        if (passWord.length() < 6) {
            ToastUtils.show(getString(R.string.registered_hint_password_more_six));
            return;
        }
        if (!PhoneNumberUtil.isMobileNO(phoneNumber)) {
            ToastUtils.show(getString(R.string.registered_hint_phone_error));
            return;
        }
        ObserverOnNextListener<BaseResponse> observerOnNextListener = response -> {
            if (response.isSuccess()) {
                SharedPreferencesDB sharedPreferencesDB = SharedPreferencesDB.getInstance(MyApplication.getContext());
                // The cast assumes that the data of a successful response is an RspLogin.
                sharedPreferencesDB.setString("userId", ((RspLogin) response.getData()).getUserId());
                sharedPreferencesDB.setString("phone", phoneNumber);
                startActivity(new Intent(this, ChooseFriendTgActivity.class));
                // finish removes this screen from the back stack, so pressing back does not return
                // to registration.
                finish();
            } else {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phoneNumber);
        map.put("code", codeEdit.getText().toString());
        map.put("passWord", passWord);
        if (bean != null) {//微信/QQ账号绑定到新账号
            map.put("bindType", bean.getmBindType());
            map.put("bindValue", bean.getmBindValue());
        }
        ApiMethods.registeredPhone(body(map), new ProgressObserver<>(this, observerOnNextListener));
    }

    /**
     * Shared by both requests: the fields go through HttpAddMap and are sent as an
     * application/json body.
     */
    private RequestBody body(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json"),
                JsonUtil.toString(new HttpAddMap(map).getMap()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever sent; cancelling stops later ticks from writing to
        // sendCodeBtn after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
