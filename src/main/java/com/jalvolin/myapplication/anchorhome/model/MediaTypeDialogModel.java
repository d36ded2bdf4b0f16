/*
 * Runs the call check: checkImUserInfoPrice posts the peer id, and its reply handler stores the
 * server timestamp, refuses a peer of the caller's own identity, then branches on the peer's
 * status. Only status 1 can start a call, through onVideoChat, which sends a call message over
 * RongIM and opens VideoTalkActivity once delivery succeeds; the timestamp stored first is what
 * that message carries.
 */
package com.jalvolin.myapplication.anchorhome.model;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.jalvolin.myapplication.VideoTalk.VideoTalkActivity;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.ImUserInfoPrice;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.message.VideoStateMessageContent;
import com.jalvolin.myapplication.observer.MyObserver;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.utils.JsonUtil;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.jalvolin.myapplication.utils.ToastUtils;
import com.jalvolin.myapplication.view.buttomsheetdialogview.BottomDialogPay;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * The call check before a video or voice call: asks for the peer's status and price and the
 * caller's balance, then calls, offers a recharge or tells why the call can't be made.
 */
public class MediaTypeDialogModel {

    /**
     * As ConversationActivity: a peer of the caller's own identity is refused; status 1 calls when identity is "2" or the balance is above the
     * price, else opens the pay sheet; -1 and -2 show an error; 0 does nothing.
     */
    public void checkImUserInfoPrice(FragmentActivity activity, String oppositeId, String type, String userSellerId) {
        ObserverOnNextListener<BaseResponse> listener = response -> {
            if (!response.isSuccess()) {
                ToastUtils.show(response.getMessage());
                return;
            }
            // Stored globally before any branch, because onVideoChat reads it for the call message
            // it builds.
            MyApplication.timestamp = response.getTimestamp();
            ImUserInfoPrice data = (ImUserInfoPrice) response.getData();
            // With no stored identity the caller counts as "1".
            String identity = SharedPreferencesDB.getInstance(activity).getString("identity", "1");
            if (identity.equals(data.getIdentity())) {
                ToastUtils.show("暂无法和该用户聊天");
                return;
            }
            // Balance and prices arrive as strings; the balance may hold a fraction, while each
            // price must be a whole number for Integer.parseInt.
            double balance = Double.parseDouble(data.getBalance());
            // Any type other than "video" is charged at the audio price.
            int price = Integer.parseInt(type.equals("video") ? data.getPrice() : data.getAudioPrice());
            switch (Integer.parseInt(data.getStatus())) {
                case 1:
                    // Identity "2" skips the balance test; otherwise the balance must be strictly
                    // above the price, so with a video price of 20 a balance of 20.5 calls and a
                    // balance of exactly 20 opens the pay sheet.
                    if (identity.equals("2") || (balance > 0 && balance > price)) {
                        onVideoChat(activity, oppositeId, userSellerId, type);
                    } else {
                        new BottomDialogPay(activity).show(activity.getSupportFragmentManager(), "pay");
                    }
                    break;
                case -1:
                    UniversalToast.makeText(activity, "对方设置了勿扰，无法通话", Toast.LENGTH_SHORT, 1).showError();
                    break;
                case -2:
                    UniversalToast.makeText(activity, "对方现在正忙，无法通话", Toast.LENGTH_SHORT, 1).showError();
                    break;
            }
        };
        // The request body holds the peer id wrapped by HttpAddMap, encoded as JSON.
        HashMap<String, Object> map = new HashMap<>();
        map.put("oppositeId", oppositeId);
        String json = JsonUtil.toString(new HttpAddMap(map).getMap());
        ApiMethods.getImInfo(RequestBody.create(MediaType.parse("application/json"), json),
                new MyObserver<>(activity, listener));
    }

    /**
     * Sends the call message; the call screen opens once it is delivered.
     */
    private void onVideoChat(FragmentActivity activity, String uuId, String userName, String type) {
        // The caller's id fills both name slots of the message, and the stored server timestamp
        // goes in as text.
        VideoStateMessageContent content = VideoStateMessageContent.obtain("0", userName, MyApplication.timestamp + "", userName, type);
        Message message = Message.obtain(uuId, Conversation.ConversationType.PRIVATE, content);
        RongIM.getInstance().sendMessage(message, "聊天", "VideoChat", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // Runs only after the send succeeds; the peer becomes the target and the caller's
                // own id the room name, marked as an outgoing call of the chosen type.
                Intent intent = new Intent(activity, VideoTalkActivity.class);
                intent.putExtra("targetId", uuId);
                intent.putExtra("roomName", userName);
                intent.putExtra("type", type);
                intent.putExtra("callType", "outgoing_call");
                activity.startActivity(intent);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
