/*
 * Runs one side of a call. onCreate reads the intent extras, wires the answer, hang-up and gift
 * buttons, starts the call at once for an outgoing call and fetches the peer's profile. startCall
 * logs the shared engine into the room and, once login succeeds, publishes under the user's own id
 * and plays the stream named by targetId into video_view. sendState sends state messages through
 * IM, while incoming state and gift events arrive over EventBus on the main thread. Leaving the
 * screen logs out of the room in onDestroy.
 */
package com.jalvolin.myapplication.VideoTalk;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;
import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.ImUserInfoPrice;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.message.GiftMessageContent;
import com.jalvolin.myapplication.message.VideoStateMessageContent;
import com.jalvolin.myapplication.observer.MyObserver;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.utils.EventBusUtils;
import com.jalvolin.myapplication.utils.JsonUtil;
import com.jalvolin.myapplication.utils.ToastUtils;
import com.jalvolin.myapplication.view.buttomsheetdialogview.GiftDialogFrag;
import com.zego.zegoliveroom.ZegoLiveRoom;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Video/voice call with targetId in room roomName. The two sides tell each other the call state
 * over IM (VideoStateMessageContent): "1" answered, "-1" hung up. The caller joins the room at
 * once, the called side on answer. The peer's name and gifts come from im/info.html.
 */
public class VideoTalkActivity extends BaseActivity {
    public static final String[] VIDEO_CALL_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    public static final String[] AUDIO_CALL_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    /**
     * All four are set in onCreate: the first three from intent extras, and kind as the display
     * suffix derived from type.
     */
    private String targetId, roomName, type, kind;
    private TextView peerText, stateText, giftText;
    /**
     * Stays null until loadPeer succeeds, so the gift button does nothing before the profile
     * arrives.
     */
    private GiftDialogFrag giftDialogFrag;
    /**
     * The field initialiser takes the process-wide engine from ZegoAppHelper, which creates it on
     * first use.
     */
    private ZegoLiveRoom liveRoom = ZegoAppHelper.getLiveRoom();

    public String getTargetUserId() {
        return targetId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_talk);
        EventBusUtils.register(this);
        targetId = getIntent().getStringExtra("targetId");
        roomName = getIntent().getStringExtra("roomName");
        type = getIntent().getStringExtra("type");
        // Any other value, including a missing extra, is treated as an outgoing call.
        boolean incoming = "incoming_call".equals(getIntent().getStringExtra("callType"));
        // Any type other than "audio", null included, is labelled as a video call.
        kind = "audio".equals(type) ? " 语音通话" : " 视频通话";
        peerText = findViewById(R.id.video_peer);
        peerText.setText(targetId + kind);
        stateText = findViewById(R.id.video_state);
        giftText = findViewById(R.id.video_gift);
        stateText.setText(incoming ? "来电中…" : "呼叫中…");
        // Hang-up goes through onBackPressed, so both paths send "-1" before closing.
        findViewById(R.id.video_hang_up).setOnClickListener(v -> onBackPressed());
        View answer = findViewById(R.id.video_answer);
        answer.setVisibility(incoming ? View.VISIBLE : View.GONE);
        // The button hides itself first, so it cannot be tapped again to send "1" and join the
        // room a second time.
        answer.setOnClickListener(v -> {
            v.setVisibility(View.GONE);
            sendState("1");
            startCall();
        });
        findViewById(R.id.video_gift_btn).setOnClickListener(v -> {
            // Skips when the profile has not loaded yet or when the sheet is already added.
            if (giftDialogFrag != null && !giftDialogFrag.isAdded()) {
                giftDialogFrag.show(getSupportFragmentManager(), "video");
            }
        });
        // The caller joins the room at once, while the called side waits for the answer button.
        if (!incoming) {
            startCall();
        }
        loadPeer();
    }

    private void loadPeer() {
        // On failure the title keeps showing targetId and no gift sheet is created.
        ObserverOnNextListener<BaseResponse> listener = response -> {
            if (response.isSuccess()) {
                ImUserInfoPrice data = (ImUserInfoPrice) response.getData();
                peerText.setText(data.getNickName() + kind);
                giftDialogFrag = new GiftDialogFrag(data, this);
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("oppositeId", targetId);
        // The params go through HttpAddMap and are then serialised into the JSON request body.
        String json = JsonUtil.toString(new HttpAddMap(params).getMap());
        ApiMethods.getImInfo(RequestBody.create(MediaType.parse("application/json"), json), new MyObserver<>(this, listener));
    }

    /** Back hangs up. */
    @Override
    public void onBackPressed() {
        // The state is sent before finish, so the message goes out even though the screen closes
        // right after.
        sendState("-1");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Logout runs on every destroy, including an incoming call that was never answered and so
        // never reached startCall.
        super.onDestroy();
        EventBusUtils.unregister(this);
        liveRoom.logoutRoom();
    }

    private void sendState(String state) {
        // The message carries the state, the user's own id, MyApplication.timestamp as text, the
        // room and the call type.
        VideoStateMessageContent content = VideoStateMessageContent.obtain(state, PrefUtil.getInstance().getUserId(),
                MyApplication.timestamp + "", roomName, type);
        // Sent as a private IM message to targetId.
        RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content), null, null, null);
    }

    /** Joins the room, publishes the own stream and plays the peer's; playing means the call is on. */
    private void startCall() {
        String userId = PrefUtil.getInstance().getUserId();
        // The engine's user identity is set before loginRoom is called.
        ZegoLiveRoom.setUser(userId, PrefUtil.getInstance().getUserName());
        // A state code of 0 is taken as success and shows the in-call text; any other code leaves
        // the text unchanged.
        liveRoom.setZegoLivePlayerCallback((stateCode, streamId) -> {
            if (stateCode == 0) {
                stateText.setText("通话中");
            }
        });
        // role 1: anchor, who publishes and plays
        liveRoom.loginRoom(roomName, 1, (errorCode, streamIds) -> {
            if (errorCode == 0) {
                // The user's own id serves as both stream id and title, and the peer plays it
                // under that id, just as this side plays targetId.
                liveRoom.startPublishing(userId, userId, 0);
                liveRoom.startPlayingStream(targetId, findViewById(R.id.video_view));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        // Tags other than the two below are ignored.
        switch (eventMessage.getTag()) {
            case "single_call_receive_video_chat_message":
                String state = ((VideoStateMessageContent) eventMessage.getObj()).getState();
                // Only hang-up is acted on; an answer message "1" changes nothing here because the
                // caller has already joined the room.
                if ("-1".equals(state)) {
                    ToastUtils.show("对方已挂断");
                    finish();
                }
                break;
            case "single_call_receive_gift_message":
                GiftMessageContent gift = (GiftMessageContent) eventMessage.getObj();
                // For example, a gift named Rose with number 3 shows as "收到礼物 Rose x3".
                giftText.setText("收到礼物 " + gift.getName() + " x" + gift.getNum());
                break;
        }
    }
}
