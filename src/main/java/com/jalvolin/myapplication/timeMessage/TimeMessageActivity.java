/*
 * Shows a full-screen incoming-call style screen for a timed session, using the avatar and
 * nickname read from the JSON in the "extra" intent string. On creation it binds the views, fills
 * them from that JSON, then rings or vibrates according to the phone's ringer mode. Answer and
 * hang-up both send a doStatus value to the server through orderTime, and the screen closes only
 * when the response reports success. The back key is swallowed, the screen is kept on while
 * resumed, and onDestroy stops the ring or vibration that initCallingEvent started.
 */
package com.jalvolin.myapplication.timeMessage;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.progress.ProgressObserver;
import com.jalvolin.myapplication.utils.JsonUtil;
import com.jalvolin.myapplication.utils.MediaPlayerUtil;
import com.jalvolin.myapplication.utils.RxTimerUtil;
import com.jalvolin.myapplication.utils.StatusBarUtil;
import com.jalvolin.myapplication.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计时消息
 */
public class TimeMessageActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; the large mask and the small avatar are both set
     * from the same avatar URL.
     */
    @BindView(R.id.rc_calling_large_Mask)
    AsyncImageView rc_calling_large_Mask;
    @BindView(R.id.rc_voip_user_avatar)
    AsyncImageView rc_voip_user_avatar;
    @BindView(R.id.rc_voip_user_name)
    TextView rc_voip_user_name;

    /**
     * Defaults stay empty when the JSON lacks a key, so the name text is blank and the avatar Uri
     * is parsed from "".
     */
    private String nickName = "";
    private String avatar = "";
    private String extra = "";
    private RxTimerUtil timerUtil;
    /**
     * mRinging and mVibrate record which alert initCallingEvent started, so stopRing knows what to
     * end and a second stopRing call does nothing.
     */
    private boolean mRinging;
    private boolean mVibrate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setFullScreen(this);
        setContentView(R.layout.activity_time_message);
        // Binding must come before initData, because initData writes straight into the bound view
        // fields.
        ButterKnife.bind(this);
        if (null == timerUtil) {
            timerUtil = new RxTimerUtil();
        }
        initData();
        initCallingEvent();
    }

    /**
     * Parses the "extra" JSON; has() guards keep the empty defaults for absent keys. If parsing
     * throws JSONException, the stack trace is printed and no view is updated.
     */
    private void initData() {
        extra = getIntent().getStringExtra("extra");
        Log.i("TimeMessageActivity", "------------" + extra);
        try {
            JSONObject jsonObject = new JSONObject(extra);
            if (jsonObject.has("avatar")) {
                avatar = jsonObject.optString("avatar");
            }
            if (jsonObject.has("nickName")) {
                nickName = jsonObject.optString("nickName");
            }
            rc_calling_large_Mask.setAvatar(Uri.parse(avatar));
            rc_voip_user_avatar.setAvatar(Uri.parse(avatar));
            rc_voip_user_name.setText(nickName);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Each branch first stops any ring already playing, then starts the alert for the mode: silent
     * and vibrate both vibrate, normal plays the ringtone. Any other mode value starts nothing.
     */
    private void initCallingEvent() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                //静音模式
                MediaPlayerUtil.stopRing();
                mVibrate = true;
                MediaPlayerUtil.startVibrator();
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                //震动模式
                MediaPlayerUtil.stopRing();
                mVibrate = true;
                MediaPlayerUtil.startVibrator();
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                //正常模式
                MediaPlayerUtil.stopRing();
                mRinging = true;
                MediaPlayerUtil.playRing(TimeMessageActivity.this);
                break;
        }
    }

    /**
     * 挂断
     */
    @OnClick(R.id.rc_voip_call_hang_up)
    void hangUpOnClick() {
        // The doStatus value "-3" goes to the server, and the screen stays open unless the
        // response is a success.
        orderTime("-3");
    }

    /**
     * 接听
     */
    @OnClick(R.id.rc_voip_call_answer)
    void answerOnClick() {
        // The doStatus value "2" is sent the same way as for hang-up; only the status string
        // differs.
        orderTime("2");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keep-on flag is added in onResume and cleared in onPause, so it applies only while
        // the screen is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After finish() from a successful orderTime, this is where the ring or vibration stops.
        stopRing();
    }

    private void stopRing() {
        if (mRinging) {
            MediaPlayerUtil.stopRing();
            mRinging = false;
        }
        if (mVibrate) {
            MediaPlayerUtil.stopRing();
            mVibrate = false;
        }
    }

    /**
     * Clears unread status for the private conversation with target id "-1"; success and failure
     * are only logged.
     */
    private void clearMessage() {
        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, "-1", new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Log.i("TimeMessageActivity", "clearMessagesUnreadStatus onSuccess");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.i("TimeMessageActivity", "clearMessagesUnreadStatus onError: " + errorCode.getMessage());
            }
        });
    }

    /**
     * 确定计时
     */
    private void orderTime(String doStatus) {
        // On success the activity finishes, which leads to onDestroy and stopRing; otherwise the
        // server's message is shown as a toast and the call screen stays up.
        ObserverOnNextListener<BaseResponse> listener = baseResponse -> {
            if (baseResponse.isSuccess()) {
                finish();
            } else {
                ToastUtils.show(baseResponse.getMessage());
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("doStatus", doStatus);
        // The single-key map {doStatus} passes through HttpAddMap before JsonUtil serialises it
        // into the JSON request body.
        String json = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // The response reaches the listener through a ProgressObserver bound to this activity.
        ApiMethods.orderTime(body, new ProgressObserver<>(TimeMessageActivity.this, listener));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns true, so it is consumed and cannot dismiss the screen; every other key
        // returns false without calling super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return false;
    }
}
