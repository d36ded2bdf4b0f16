/*
 * Resets a password using an SMS code. sendCode checks the phone number, requests a code, and on
 * success starts a 60-second countdown on the button that blocks new requests and records the
 * existId from the response. registeredNext checks password length and phone format, stores the
 * recorded id under "userId", then posts phone, code and new password; on success it saves the
 * phone, shows a toast and calls exitLogin. The countdown is cancelled in onDestroy.
 */
package com.jalvolin.myapplication.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.config.Constants;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.RspSmsCode;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.progress.ProgressObserver;
import com.jalvolin.myapplication.utils.AppUtils;
import com.jalvolin.myapplication.utils.JsonUtil;
import com.jalvolin.myapplication.utils.PhoneNumberUtil;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.jalvolin.myapplication.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.change_password_phone_edit)
    EditText phoneEdit;
    @BindView(R.id.change_password_code_edit)
    EditText codeEdit;
    @BindView(R.id.change_password_edit)
    EditText passwordEdit;
    @BindView(R.id.change_password_btn)
    Button changeBtn;
    @BindView(R.id.send_code)
    Button sendCodeBtn;
    /**
     * Both are reread from the fields before each use and also refreshed by the text watcher.
     */
    private String phoneNumber,passWord;
    /**
     * Set from the existId of a successful code request; null until then, and written under
     * "userId" when the password change is sent.
     */
    private String mNewUserId;
    private InputMethodManager imm;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and hides the screen in the recent-apps preview while a
        // password is being typed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {
        title.setText("忘记密码");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        imm= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // One watcher serves all three fields.
        passwordEdit.addTextChangedListener(mTextWatcher);
        codeEdit.addTextChangedListener(mTextWatcher);
        phoneEdit.addTextChangedListener(mTextWatcher);
    }
    @OnClick(R.id.back)
    void setBack(){
        finish();
    }
    /**
     * True while the countdown runs: set on each tick and cleared in onFinish, it makes sendCode
     * return early.
     */
    boolean mCountDownTill;
    private CountDownTimer mCountDownTimer;

    @OnClick(R.id.send_code)
    void sendCode() {
        if (mCountDownTill) {
            return;
        }
        imm.hideSoftInputFromWindow(sendCodeBtn.getWindowToken(), 0);
        phoneNumber = Objects.requireNonNull(phoneEdit.getText()).toString();
        if (PhoneNumberUtil.isMobileNO(phoneNumber)) {
            ObserverOnNextListener<BaseResponse> observerOnNextListener = response -> {
                if (response.isSuccess()) {
                // 60000 ms total with a 1000 ms step; integer division gives the seconds shown,
                // e.g. 59400 ms left shows 59.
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
                // Casts the response data to RspSmsCode, so the SMS endpoint must return that
                // type.
                mNewUserId=((RspSmsCode) response.getData()).getExistId();
            }else {
                    Toast.makeText(MyApplication.getContext(), getString(R.string.get_sms_error)+getString(R.string.send_code_error), Toast.LENGTH_LONG).show();

                }

            };
            Map<String,Object> map=new HashMap<>();
            // The find send type marks this as a password-recovery code; bindType is sent empty.
            map.put("sendType",Constants.verificationCodeSendTypeFind);
            map.put("bindType","");
            map.put("phone",phoneNumber);
            HttpAddMap httpAddMap=new HttpAddMap(map);
            String loginJson= JsonUtil.toString(httpAddMap.getMap());
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), loginJson);
            ApiMethods.sendSms(body,new ProgressObserver<>(this,observerOnNextListener));

        } else {
            // An invalid number only shows a toast; no request is sent and no countdown starts.
            Toast.makeText(this, getString(R.string.error_phone_number), Toast.LENGTH_SHORT).show();
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only phone and password are refreshed here; the code field is read when the change
            // button is pressed.
            phoneNumber = Objects.requireNonNull(phoneEdit.getText()).toString();
            passWord = Objects.requireNonNull(passwordEdit.getText()).toString();
        }
    };

    @OnClick(R.id.change_password_btn)
    void registeredNext() {
        imm.hideSoftInputFromWindow(changeBtn.getWindowToken(), 0);
        phoneNumber = Objects.requireNonNull(phoneEdit.getText()).toString();
        String code= Objects.requireNonNull(codeEdit.getText()).toString();
        passWord = Objects.requireNonNull(passwordEdit.getText()).toString();
        // Checks run in order: length only for a non-empty password, format only for a non-empty
        // phone, then emptiness. Example: "12345" gets the too-short toast; an empty password
        // passes the length check and stops at the emptiness check.
        if (!TextUtils.isEmpty(passWord)){
            if (passWord.length() < 6) {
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
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(passWord)) {
            ToastUtils.show("请输入手机号或密码");
            return;
        }

        ObserverOnNextListener<BaseResponse> observerOnNextListener = response -> {
            if (response.isSuccess()){
                // The phone is saved under "phone" only after the server reports success.
                SharedPreferencesDB sharedPreferencesDB= SharedPreferencesDB.getInstance(MyApplication.getContext());
                sharedPreferencesDB.setString("phone",phoneNumber);
                Toast.makeText(ForgetPasswordActivity.this, getString(R.string.change_password_complete), Toast.LENGTH_SHORT).show();
                AppUtils.getInstance().exitLogin(ForgetPasswordActivity.this);

            }else {
                Toast.makeText(ForgetPasswordActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();

            }
        };
        // Written before the request is sent, whatever its outcome; it holds whatever sendCode
        // last recorded.
        SharedPreferencesDB.getInstance(this).setString("userId",mNewUserId);
        Map<String,Object> map=new HashMap<>();
        map.put("phone",phoneNumber);
        map.put("codes",code);
        map.put("passWord",passWord);
        HttpAddMap httpAddMap=new HttpAddMap(map);
        String loginJson= JsonUtil.toString(httpAddMap.getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), loginJson);
        ApiMethods.changePassword(body,new ProgressObserver<>(this,observerOnNextListener));
    }

    @OnClick(R.id.cancel_text)
    void cancel() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if no code request ever succeeded; cancelling stops ticks that would
        // update the button after destroy.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
