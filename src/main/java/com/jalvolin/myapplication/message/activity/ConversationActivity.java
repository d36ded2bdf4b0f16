/*
 * Runs a private chat screen with one target user and adds paid-chat rules on top of the RongIM
 * conversation UI. The target id and title come from the query parameters of the launching
 * intent's data URI. Each onResume calls initData, which fetches the peer's profile and prices and
 * fills the shared fields mData, mPrice, mTextPrice, mBalance and status that the click handlers
 * and the send listener read later. For a user whose stored identity is not "2", text goes through
 * a balance check, a one-time price notice and a consumeMessage charge before sendTextMessage
 * posts it, while image and voice messages are charged in onSent after they go out. A video tap
 * checks status and balance, then sends a video-state message whose success opens
 * VideoTalkActivity. onCreate registers the EventBus subscriber and both RongIM listeners, and
 * onDestroy clears them.
 */
package com.jalvolin.myapplication.message.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.VideoTalk.VideoTalkActivity;
import com.jalvolin.myapplication.activity.BaseActivity;
import com.jalvolin.myapplication.activity.WebViewActivity;
import com.jalvolin.myapplication.anchorhome.AnchorDetailActivity;
import com.jalvolin.myapplication.anchorhome.MediaTypeDialogFragment;
import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.ImUserInfoPrice;
import com.jalvolin.myapplication.data.RspConsumeMessage;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.message.CameraMessageContent;
import com.jalvolin.myapplication.message.GiftMessageContent;
import com.jalvolin.myapplication.message.VideoStateMessageContent;
import com.jalvolin.myapplication.observer.MyObserver;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.utils.AgeUtils;
import com.jalvolin.myapplication.utils.DialogUtils;
import com.jalvolin.myapplication.utils.EventBusUtils;
import com.jalvolin.myapplication.utils.JsonUtil;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.jalvolin.myapplication.utils.ToastUtils;
import com.jalvolin.myapplication.view.buttomsheetdialogview.BottomDialogPay;
import com.jalvolin.myapplication.view.buttomsheetdialogview.GiftDialogFrag;
import com.jalvolin.myapplication.view.buttomsheetdialogview.RecommendAnchorFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.bboylin.universialtoast.UniversalToast;

public class ConversationActivity extends BaseActivity {

    private static final String TAG = "ConversationActivity";
    /**
     * Peer id from the intent URI's targetId parameter; it keys every request and outgoing
     * message, and the value "-1" hides the rc_extension view.
     */
    private String targetUserId;
    /**
     * Local role from shared preferences, defaulting to "1"; "2" skips every balance check and
     * charge, and a peer whose identity equals this one closes the screen.
     */
    private String mIdentity;
    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;
    @BindView(R.id.video_price)
    TextView videoPrice;
    @BindView(R.id.gift_conversation)
    View gift;

    @BindView(R.id.title_img)
    SimpleDraweeView avatarImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.back)
    ImageView backImg;
    @BindView(R.id.gift)
    ImageView giftImg;
    /**
     * Peer call availability from the server: 1 allows calling, 0 does nothing, -1 shows the
     * do-not-disturb toast and -2 the busy toast.
     */
    private int status;
    private GiftDialogFrag giftDialogFrag;
    /**
     * Last profile response; it is passed to GiftDialogFrag and receives the new balance after
     * each charge.
     */
    private ImUserInfoPrice mData;
    private int mPrice = 0;
    private int mAudioPrice = 0;
    /**
     * Until initData succeeds the balance is 0, so a non-"2" user with the switch on gets the
     * recharge dialog for text.
     */
    private double mBalance;
    private SharedPreferencesDB sharedPreferencesDB;
    private String avatarUrl;
    private BottomDialogPay bottomDialogPay;
    private String userId = "";

    private double mTextPrice = 0.0;
    private MediaTypeDialogFragment mMediaTypeDialogFragment;
    /**
     * Order number from the last successful consumeMessage response, sent back with the next
     * charge once non-empty.
     */
    private String orderNo = "";
    /**
     * Copy of the ignoreConsumeTip preference, re-read from storage just before each use.
     */
    private boolean mIgnoreConsumeTip;

    public String getTargetUserId() {
        return targetUserId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout.
        ButterKnife.bind(this);
        EventBusUtils.register(this);

        Intent intent = getIntent();

        // Only a data URI supplies the peer; for example ...?targetId=42&title=Amy sets
        // targetUserId to "42" and the title text to "Amy".
        if(intent.getData()!=null){
            targetUserId = intent.getData().getQueryParameter("targetId");
            titleText.setText(intent.getData().getQueryParameter("title"));
        }

        bottomDialogPay = new BottomDialogPay(this);
        sharedPreferencesDB = SharedPreferencesDB.getInstance(this);
        if (targetUserId.equals("-1")) {
            findViewById(R.id.rc_extension).setVisibility(View.GONE);
        }
        mIdentity = sharedPreferencesDB.getString("identity", "1");
        // The gift button is shown only for identity "1".
        if (mIdentity.equals("1")) {
            gift.setVisibility(View.VISIBLE);
        }

        userId = sharedPreferencesDB.getString("userSellerId","");

        // Both listeners are set on RongIM rather than on a view, so onDestroy clears them to stop
        // callbacks into this activity after it is gone.
        RongIM.setConversationClickListener(new MyConversationClickListener());
        RongIM.getInstance().setSendMessageListener(new MySendMessageListener());

        MobclickAgent.onEvent(MyApplication.getContext(), "chat_page");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        RongIM.getInstance().setSendMessageListener(null);
        RongIM.setConversationClickListener(null);
    }

    /**
     * Posts the target id to getImInfo and fills the peer fields on success; it runs on every
     * onResume, so prices, balance and status are refetched whenever the screen returns.
     */
    private void initData() {

        ObserverOnNextListener<BaseResponse> listener = new ObserverOnNextListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if (response.isSuccess()) {
                    MyApplication.timestamp = response.getTimestamp();
                    String identity = ((ImUserInfoPrice) response.getData()).getIdentity();
                    mData = (ImUserInfoPrice) response.getData();
                    // When both sides have the same identity, the toast shows and the activity
                    // finishes, but the remaining fields below are still filled from this
                    // response.
                    if (!mIdentity.equals(identity)) {
                        if (MyApplication.videoChatSwitch) {
                            videoLayout.setVisibility(View.VISIBLE);
                        }
                        String price = ((ImUserInfoPrice) response.getData()).getPrice();
                        // A price of "0" or below shows the free label; for example "30" shows 30
                        // followed by the R.string.price suffix.
                        if (!TextUtils.isEmpty(price)) {
                            if (Integer.parseInt(price) <= 0) {
                                videoPrice.setText("免费");
                            } else {
                                videoPrice.setText(price + ConversationActivity.this.getString(R.string.price));
                            }
                        }

                    } else {
                        ToastUtils.show("暂无法和该用户聊天");
                        finish();
                    }

                    ConversationActivity.this.avatarUrl = ((ImUserInfoPrice) response.getData()).getAvatar();
                    setAvatarInTitle();
                    ConversationActivity.this.titleText.setText(((ImUserInfoPrice) response.getData()).getNickName());
                    // Updates the RongIM user cache so the peer's messages carry the fetched name
                    // and avatar.
                    refreshUserInfoCache(avatarUrl, ((ImUserInfoPrice) response.getData()).getNickName());


                    // A new gift dialog is built for each response and replaces the earlier one.
                    ConversationActivity.this.giftDialogFrag = new GiftDialogFrag(mData,ConversationActivity.this);

                    // parseInt and parseDouble throw NumberFormatException on empty or non-numeric
                    // text, so these fields rely on numeric strings from the server.
                    mBalance = Double.parseDouble(((ImUserInfoPrice) response.getData()).getBalance());
                    mPrice = Integer.parseInt(((ImUserInfoPrice) response.getData()).getPrice());
                    mAudioPrice = Integer.parseInt(((ImUserInfoPrice) response.getData()).getAudioPrice());
                    mTextPrice = Double.parseDouble(((ImUserInfoPrice) response.getData()).getTextPrice());

                    status = Integer.parseInt(((ImUserInfoPrice) response.getData()).getStatus());

                } else {
                    // On a failed response the screen closes and the server's message is shown.
                    finish();
                    ToastUtils.show(response.getMessage());
                }
            }

        };
        Map<String, Object> params = new HashMap<>();
        params.put("oppositeId", targetUserId);
        // The params are wrapped by HttpAddMap and serialized to a JSON request body.
        HttpAddMap httpAddMap = new HttpAddMap(params);
        String json = JsonUtil.toString(httpAddMap.getMap());
        ApiMethods.getImInfo(RequestBody.create(MediaType.parse("application/json"),
                json), new MyObserver<>(this, listener));
    }

    private void refreshUserInfoCache(String avatarUrl, String name) {
        // The cache refresh runs on a new thread rather than the UI thread.
        new Thread(() -> RongIM.getInstance().refreshUserInfoCache(
                new UserInfo(targetUserId, name, Uri.parse(avatarUrl)))).start();
    }

    private void setAvatarInTitle() {
        // With an empty URL the avatar view keeps its earlier visibility.
        if (!TextUtils.isEmpty(avatarUrl)) {
            avatarImg.setVisibility(View.VISIBLE);
            avatarImg.setImageURI(avatarUrl);
        }
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.video_layout)
    void goVideo() {
        switch (status) {
            case 1:
                if (mIdentity.equals("2") || (mBalance > 0 && mBalance > mPrice)) {
                    dispatchStatus("video",mPrice);
                } else {

                    if (bottomDialogPay != null) {
                        bottomDialogPay.show(getSupportFragmentManager(), "pay");
                    }
                }
                break;
            case 0:
                break;
            case -1:
                UniversalToast.makeText(ConversationActivity.this, "对方设置了勿扰，无法通话", Toast.LENGTH_SHORT, 1).showError();
                break;
            case -2:
                UniversalToast.makeText(ConversationActivity.this, "对方现在正忙，无法通话", Toast.LENGTH_SHORT, 1).showError();
                break;
        }
    }

    /**
     * 单独处理聊天里面的下类事件咨讯
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConversationMessage(EventMessage eventMessage){
        // Only "message_show_recommend_dialog" is handled; any other tag falls through and does
        // nothing.
        String tag = eventMessage.getTag();
        switch (tag){

            case "message_show_recommend_dialog":

                // Identity "2" users never get the recommendation.
                if (this.mIdentity.equals("2"))
                    return;

                RecommendAnchorFragment recommendAnchorFragment = new RecommendAnchorFragment();
                Bundle bundle = new Bundle();
                bundle.putString("user_id_recommend_anchor",targetUserId);
                recommendAnchorFragment.setArguments(bundle);

                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // Added without a container view and tagged AnchorIntroduce, carrying the target
                // id under user_id_recommend_anchor.
                transaction.add(recommendAnchorFragment,"AnchorIntroduce");
                // commitAllowingStateLoss lets the commit go through even after the activity state
                // has been saved.
                transaction.commitAllowingStateLoss();
                transaction.show(recommendAnchorFragment);
                break;
        }
    }

    /**
     * Rechecks status and balance for chatPrice and, when allowed, sends a video-state message
     * with state "0" and the last server timestamp; callType becomes the message type and the type
     * extra of the call screen.
     */
    private void dispatchStatus(String callType,int chatPrice) {
        switch (status) {
            case 1:
                if (mIdentity.equals("2") || (mBalance > 0 && mBalance >= chatPrice)) {
                    // The stored userSellerId is used both as the sender name and as the room name
                    // passed to VideoTalkActivity.
                    onVideoChat(targetUserId, "0", userId, MyApplication.timestamp + "", userId, callType);
                } else {

                    if (bottomDialogPay != null) {
                        bottomDialogPay.show(getSupportFragmentManager(), "pay");
                    }
                }
                break;
            case 0:
                break;
            case -1:
                UniversalToast.makeText(ConversationActivity.this, "对方设置了勿扰，无法通话", Toast.LENGTH_SHORT, 1).showError();
                break;
            case -2:
                UniversalToast.makeText(ConversationActivity.this, "对方现在正忙，无法通话", Toast.LENGTH_SHORT, 1).showError();
                break;
        }
    }

    @OnClick(R.id.title_img)
    void onHeadClick() {
        // Opens the peer's detail page, passing the target id as sellerId.
        Intent intent = new Intent(this, AnchorDetailActivity.class);
        intent.putExtra("sellerId", targetUserId);
        startActivity(intent);
    }

    @OnClick(R.id.gift_conversation)
    void showGiftList() {
        // giftDialogFrag is null until initData succeeds, and showing a fragment that is already
        // added would throw, so both cases only show the warning.
        if (giftDialogFrag == null || giftDialogFrag.isAdded()){
            UniversalToast.makeText(this,getString(R.string.getting_gift), Toast.LENGTH_SHORT, 1).showWarning();
            return;
        }

        giftDialogFrag.show(getSupportFragmentManager(), "gift");
    }


    /**
     * Routes taps in the conversation UI: a portrait tap opens the tapped user's detail page, and
     * a tap on an RC:VSTMsg message returns true so it is treated as handled; every other callback
     * returns false.
     */
    private class MyConversationClickListener implements RongIM.ConversationClickListener {
        @Override
        public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType,
                                           UserInfo userInfo, String targetId) {
            // Uses the id of the user whose portrait was tapped, which can be either side of the
            // chat.
            String userId = userInfo.getUserId();
            Intent intent = new Intent(ConversationActivity.this, AnchorDetailActivity.class);
            intent.putExtra("sellerId", userId);
            startActivity(intent);
            return false;
        }

        @Override
        public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType,
                                               UserInfo userInfo, String targetId) {
            return false;
        }

        @Override
        public boolean onMessageClick(final Context context, View view, Message message) {
            if (message.getObjectName().equals("RC:VSTMsg")) {
                return true;
            }
            return false;
        }

        @Override
        public boolean onMessageLinkClick(Context context, String s, Message message) {
            return false;
        }

        @Override
        public boolean onMessageLongClick(Context context, View view, Message message) {
            return false;
        }
    }

    @OnClick(R.id.rc_send_toggle)
    void onSendClick() {
        if ("2".equals(mIdentity)) {
            sendTextMessage();
        } else {
            if (MyApplication.videoChatSwitch) {
                // For example, with mTextPrice 2.5 and mBalance 2 the recharge dialog opens and
                // nothing is sent.
                if (mBalance <= 0 || mBalance < mTextPrice) {
                   DialogUtils.showConversationRechargeDialog(this, "余额不足,私信消息 " + AgeUtils.subZeroAndDot("" + mTextPrice) + "钻石/条", "分享得钻石", new DialogUtils.ActionDoubleClickListener() {
                       @Override
                       public void ensureClick() {
                           if (bottomDialogPay != null) {
                               bottomDialogPay.show(getSupportFragmentManager(), "pay");
                           }
                       }

                       @Override
                       public void cancelClick() {
                           Intent intent = new Intent();
                           intent.setClass(ConversationActivity.this, WebViewActivity.class);
                           Bundle bundle = new Bundle();
                           bundle.putString("url", "https://invite.example/invite?pid=56");
                           intent.putExtras(bundle);
                           startActivity(intent);
                       }
                   });
                } else {
                    // The price notice shows until it is confirmed once; confirming it stores
                    // ignoreConsumeTip, then charges and sends.
                    mIgnoreConsumeTip = sharedPreferencesDB.getBoolean("ignoreConsumeTip", false);
                    if (mIgnoreConsumeTip) {
                        consumeMsgOrder("text");
                    } else {
                        DialogUtils.showConversationDialog(this, "对方设置了私信消息收费为" + AgeUtils.subZeroAndDot("" + mTextPrice) + "钻石/条", () -> {
                            sharedPreferencesDB.setBoolean("ignoreConsumeTip", true);
                            consumeMsgOrder("text");
                        });
                    }
                }
            } else {
                sendTextMessage();
            }
        }
    }

    /**
     * Posts a consumeMessage charge for the target; on success it copies the returned balance into
     * mBalance and mData, keeps the order number, and sends the typed text only when type is
     * "text".
     */
    private void consumeMsgOrder(String type) {
        // A failed response sends nothing, so the typed text stays in the input box.
        ObserverOnNextListener<BaseResponse> listener = response -> {
            if (response.isSuccess()) {
                String balance = ((RspConsumeMessage) response.getData()).getBalance();
                // An empty balance in the response keeps the old value.
                if (!TextUtils.isEmpty(balance)) {
                    mBalance = Double.parseDouble(balance);
                    mData.setBalance(balance);
                }
                orderNo = ((RspConsumeMessage) response.getData()).getOrderNo();
                if (type.equals("text")) {
                    sendTextMessage();
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("oppositeId", targetUserId);
        // No orderNo is sent until a first charge has returned one.
        if (!TextUtils.isEmpty(orderNo)) {
            params.put("orderNo", orderNo);
        }
        HttpAddMap httpAddMap = new HttpAddMap(params);
        String json = JsonUtil.toString(httpAddMap.getMap());
        ApiMethods.consumeMessage(RequestBody.create(MediaType.parse("application/json"), json), new MyObserver<>(this, listener));
    }

    /**
     * Reads the input box, clears it and sends its text to the target as a private TextMessage
     * with no push content or data; the callbacks only log.
     */
    private void sendTextMessage() {
        EditText rcEditText = findViewById(R.id.rc_edit_text);
        String s = rcEditText.getText().toString();
        rcEditText.setText("");
        TextMessage textMessage = TextMessage.obtain(s);
        Message message = Message.obtain(targetUserId, Conversation.ConversationType.PRIVATE, textMessage);
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
                Log.i(TAG, "onSendClick, onAttached.");
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                Log.i(TAG, "onSendClick, onSuccess.");
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                Log.i(TAG, "onSendClick, onError.");
            }
        });
        // The refresh event is posted right after the send is queued, without waiting for the send
        // callback.
        EventBus.getDefault().post(new EventMessage<>("RongRefreshMessage"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the peer data each time the activity resumes, including the first start after
        // onCreate.
        initData();
    }

    /**
     * Intercepts messages sent from the RongIM UI before they go out; returning the message lets
     * it through, and returning null takes its place.
     */
    private class MySendMessageListener implements RongIM.OnSendMessageListener {
        @Override
        public io.rong.imlib.model.Message onSend(io.rong.imlib.model.Message message) {
            MessageContent messageContent = message.getContent();
            // Text, video-state, gift and camera content pass unchanged, as does any message from
            // an identity "2" user; text is checked and charged in onSendClick before it is sent.
            if (messageContent instanceof TextMessage) {
                return message;
            }else if (messageContent instanceof VideoStateMessageContent) {
                return message;
            } else if (messageContent instanceof GiftMessageContent) {
                return message;
            } else if (messageContent instanceof CameraMessageContent) {
                return message;
            } else if ("2".equals(mIdentity)) {
                return message;
            }

            // With the switch off, every message passes.
            if (MyApplication.videoChatSwitch) {
                if (mBalance <= 0 || mBalance < mTextPrice) {
                    // Skips the dialog when the activity is finishing or destroyed, since a dialog
                    // cannot be shown on it.
                    if (!ConversationActivity.this.isFinishing() && !ConversationActivity.this.isDestroyed()) {
                        DialogUtils.showConversationRechargeDialog(ConversationActivity.this, "余额不足,私信消息 " + AgeUtils.subZeroAndDot("" + mTextPrice) + "钻石/条", "分享得钻石",
                                new DialogUtils.ActionDoubleClickListener() {
                                    @Override
                                    public void ensureClick() {
                                        if (bottomDialogPay != null) {
                                            bottomDialogPay.show(getSupportFragmentManager(), "pay");
                                        }
                                    }

                                    @Override
                                    public void cancelClick() {
                                        Intent intent = new Intent();
                                        intent.setClass(ConversationActivity.this, WebViewActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", "https://invite.example/invite?pid=56");
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });
                    }
                    // A low balance returns null in place of the message, whether or not the
                    // dialog was shown.
                    return null;
                } else {
                    mIgnoreConsumeTip = sharedPreferencesDB.getBoolean("ignoreConsumeTip", false);
                    if (!mIgnoreConsumeTip) {
                        if (!ConversationActivity.this.isFinishing() && !ConversationActivity.this.isDestroyed()) {
                            // Here the notice only records the preference, and the message goes
                            // out at once; the charge for image and voice follows in onSent.
                            DialogUtils.showConversationDialog(ConversationActivity.this, "对方设置了私信消息收费为" + AgeUtils.subZeroAndDot("" + mTextPrice) + "钻石/条", () -> sharedPreferencesDB.setBoolean("ignoreConsumeTip", true));
                        }

                    }
                    return message;
                }
            } else {
                return message;
            }
        }

        @Override
        public boolean onSent(io.rong.imlib.model.Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
            // A null error code means the send succeeded; only then are image and voice messages
            // charged, each with its own consumeMessage order, and other types cost nothing here.
            if (sentMessageErrorCode == null) {
                MessageContent messageContent = message.getContent();
                if (messageContent instanceof ImageMessage) {
                    consumeMsgOrder("image");
                } else if (messageContent instanceof VoiceMessage) {
                    consumeMsgOrder("voice");
                }

            }
            return false;
        }
    }

    /**
     * Sends the video-state message as a private message to uuId with push content "聊天" and push
     * data "VideoChat"; only a successful send opens the call screen.
     */
    public void onVideoChat(String uuId, String state, String name, String timeStamp, String userName, String type) {
        VideoStateMessageContent videoStateMessageContent = VideoStateMessageContent.obtain(state, name, timeStamp, userName, type);
        io.rong.imlib.model.Message reminderMessage = io.rong.imlib.model.Message.obtain(uuId, Conversation.ConversationType.PRIVATE, videoStateMessageContent);
        RongIM.getInstance().sendMessage(reminderMessage, "聊天", "VideoChat", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                Log.i("VideoTalkActivity", "ConversationActivity发送的自定义消息");
                // Opens VideoTalkActivity as an outgoing call, with the target id, userName as
                // roomName, and the call type.
                Intent intent = new Intent(ConversationActivity.this, VideoTalkActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("targetId", uuId);
                intent.putExtra("roomName", userName);
                intent.putExtra("type", type);
                intent.putExtra("callType", "outgoing_call");
                startActivity(intent);
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }
}
