/*
 * Drives VideoTalkActivity for user 20001 calling, or called by, 10001, using ChatTest's helpers
 * to sign in, tap views and read the last message sent to a peer. An outgoing call reaches 通话中
 * without answering, can send a gift that changes the sender's balance, shows a gift received from
 * the peer, and sends state "-1" on hang-up. An incoming call waits for the answer button, sends
 * "1", and closes when the peer's "-1" arrives.
 */
package com.jalvolin.myapplication.VideoTalk;

import android.content.Intent;
import android.view.View;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.message.ChatTest;
import com.jalvolin.myapplication.message.GiftMessageContent;
import com.jalvolin.myapplication.message.VideoStateMessageContent;
import com.jalvolin.myapplication.view.buttomsheetdialogview.GiftDialogFrag;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VideoTalkTest extends ChatTest {

    /**
     * The screen is returned only once the peer's name has loaded into video_peer, so later
     * assertions see a ready screen.
     */
    private static VideoTalkActivity call(String callType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTalkActivity.class).putExtra("targetId", "10001")
                .putExtra("roomName", "20001").putExtra("type", "video").putExtra("callType", callType);
        VideoTalkActivity talk = Robolectric.buildActivity(VideoTalkActivity.class, intent).setup().get();
        waitUntil(() -> text(talk.findViewById(R.id.video_peer)).startsWith("小雨"));
        return talk;
    }

    private static String state(String peer) {
        return ((VideoStateMessageContent) last(peer)).getState();
    }

    @Test
    public void outgoingCallJoinsAtOnceSendsAndShowsGiftsAndHangsUp() {
        signIn("20001", "1");
        VideoTalkActivity talk = call("outgoing_call");
        assertEquals("小雨 视频通话", text(talk.findViewById(R.id.video_peer)));
        waitUntil(() -> "通话中".equals(text(talk.findViewById(R.id.video_state))));
        assertEquals(View.GONE, talk.findViewById(R.id.video_answer).getVisibility());

        click(talk.findViewById(R.id.video_gift_btn));
        // The gift sheet is found by its fragment tag "video".
        GiftDialogFrag sheet = (GiftDialogFrag) talk.getSupportFragmentManager().findFragmentByTag("video");
        click(sheet.getView().findViewById(R.id.gift_btn));
        waitUntil(() -> last("10001") instanceof GiftMessageContent);
        assertEquals("玫瑰", ((GiftMessageContent) last("10001")).getName());
        // Sending the gift also changes the sender's balance as balance() reports it, not only the
        // chat.
        assertEquals("499", balance("20001"));

        // The received gift's name and its last field ("2") appear on screen as "收到礼物 钻戒 x2".
        RongIMClient.receive(Message.obtain("10001", Conversation.ConversationType.PRIVATE, GiftMessageContent.obtain("钻戒", "", "4", "枚", "2")));
        waitUntil(() -> "收到礼物 钻戒 x2".equals(text(talk.findViewById(R.id.video_gift))));

        click(talk.findViewById(R.id.video_hang_up));
        assertTrue(talk.isFinishing());
        assertEquals("-1", state("10001"));
        // The hang-up message carries the caller's own id, 20001, as its target id.
        assertEquals("20001", ((VideoStateMessageContent) last("10001")).getTargetId());
    }

    @Test
    public void incomingCallJoinsOnAnswerAndClosesWhenThePeerHangsUp() {
        signIn("20001", "1");
        VideoTalkActivity talk = call("incoming_call");
        assertEquals("来电中…", text(talk.findViewById(R.id.video_state)));
        click(talk.findViewById(R.id.video_answer));
        assertEquals("1", state("10001"));
        waitUntil(() -> "通话中".equals(text(talk.findViewById(R.id.video_state))));

        // A state "-1" message from the peer is what ends the call on this side.
        RongIMClient.receive(Message.obtain("10001", Conversation.ConversationType.PRIVATE,
                VideoStateMessageContent.obtain("-1", "10001", "1700000000", "10001", "video")));
        waitUntil(talk::isFinishing);
        assertEquals("对方已挂断", ShadowToast.getTextOfLatestToast());
    }
}
