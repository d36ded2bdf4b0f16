/*
 * Exercises ConversationActivity for a signed-in user or anchor. It covers the peer header, paid
 * private messages with their fee tip, free senders, low balance for text, images and video calls,
 * refused chats and the gift sheet. Each test signs in, opens the chat with openChat and checks
 * results through the IM history (last), the stub server's wallet (balance) and the screens and
 * dialogs an action leaves. User 20001 is expected to start with 500 and a message costs 2, so the
 * balance goes 500, 498, 496.
 */
package com.jalvolin.myapplication.message;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.VideoTalk.VideoTalkActivity;
import com.jalvolin.myapplication.activity.WebViewActivity;
import com.jalvolin.myapplication.anchorhome.AnchorDetailActivity;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.message.activity.ConversationActivity;
import com.jalvolin.myapplication.view.buttomsheetdialogview.GiftDialogFrag;
import com.jalvolin.myapplication.wallet.RechargeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConversationTest extends ChatTest {

    @Test
    public void chatShowsPeerThenChargesTextAfterTheTipAndSendsIt() {
        signIn("20001", "1");
        // A message from the peer arrives before the chat opens, so the list already has a
        // left-hand row for the portrait check below.
        RongIMClient.receive(Message.obtain("10001", Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗")));
        ConversationActivity chat = openChat("10001");
        assertEquals("小雨", text(chat.findViewById(R.id.title_text)));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.title_img).getVisibility());
        // The price shown is the peer's rate, 30, followed by the price unit string.
        assertEquals("30" + chat.getString(R.string.price), text(chat.findViewById(R.id.video_price)));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.gift_conversation).getVisibility());

        EditText edit = chat.findViewById(R.id.rc_edit_text);
        edit.setText("你好");
        click(chat.findViewById(R.id.rc_send_toggle));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("对方设置了私信消息收费为2钻石/条", text(tip.findViewById(R.id.attention_message)));
        // Confirming the tip sends the text and charges 2: 500 becomes 498.
        click(tip.findViewById(R.id.attention_ensure));
        waitUntil(() -> "你好".equals(((TextMessage) last("10001")).getContent()));
        assertEquals("", edit.getText().toString());
        assertEquals("498", balance("20001"));

        edit.setText("再见");
        // The second text goes out with no tip and costs 2 more: 498 becomes 496.
        click(chat.findViewById(R.id.rc_send_toggle));
        waitUntil(() -> "再见".equals(((TextMessage) last("10001")).getContent()));
        assertEquals("496", balance("20001"));

        ListView list = chat.findViewById(R.id.rc_message_list);
        // Waits for the peer's info to load so the row's portrait is bound to 10001 before it is
        // clicked.
        waitUntil(() -> "小雨".equals(RongIM.getInstance().getUserInfo("10001").getName()));
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.rc_portrait_left));
        click(chat.findViewById(R.id.title_img));
        // The portrait and the title image each start the peer's detail screen, so two intents are
        // read in turn.
        for (int i = 0; i < 2; i++) {
            Intent detail = shadowOf(chat).getNextStartedActivity();
            assertEquals(AnchorDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("10001", detail.getStringExtra("sellerId"));
        }
    }

    @Test
    public void freeSendsLowBalanceAndChargesAfterImageSends() {
        // an anchor (identity "2") writes for free
        signIn("10001", "2");
        ConversationActivity chat = openChat("20001");
        ((EditText) chat.findViewById(R.id.rc_edit_text)).setText("欢迎");
        click(chat.findViewById(R.id.rc_send_toggle));
        waitUntil(() -> last("20001") != null);
        // The anchor's own balance stays 0 after sending.
        assertEquals("0", balance("10001"));
        chat.finish();

        // a user with the video-chat switch off writes for free too
        signIn("20001", "1");
        // The switch is a static field; the finally block turns it back on so later tests are not
        // affected.
        MyApplication.videoChatSwitch = false;
        try {
            chat = openChat("10002");
            ((EditText) chat.findViewById(R.id.rc_edit_text)).setText("免费");
            click(chat.findViewById(R.id.rc_send_toggle));
            waitUntil(() -> last("10002") != null);
            assertEquals("500", balance("20001"));
            chat.finish();
        } finally {
            MyApplication.videoChatSwitch = true;
        }

        // an image is sent after the tip, then charged
        chat = openChat("10006");
        RongIM.getInstance().sendMessage(Message.obtain("10006", Conversation.ConversationType.PRIVATE,
                ImageMessage.obtain(Uri.parse("file:///a.png"))), null, null, null);
        // The image is charged like a text, 500 becomes 498, and in this fresh chat the fee tip
        // shows after the send rather than before it.
        waitUntil(() -> "498".equals(balance("20001")));
        assertTrue(last("10006") instanceof ImageMessage);
        assertEquals("对方设置了私信消息收费为2钻石/条", text(ShadowDialog.getLatestDialog().findViewById(R.id.attention_message)));
        chat.finish();

        // no balance: text leads to the recharge dialog (pay sheet or share page), an image is dropped
        signIn(newUser(), "1");
        ConversationActivity poor = openChat("10001");
        ((EditText) poor.findViewById(R.id.rc_edit_text)).setText("在吗");
        click(poor.findViewById(R.id.rc_send_toggle));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("余额不足,私信消息 2钻石/条", text(d.findViewById(R.id.tv_message)));
        // Cancel in the low-balance dialog opens the share page in a web view, while ensure adds
        // the pay sheet tagged "pay".
        click(d.findViewById(R.id.tv_cancel));
        assertEquals(WebViewActivity.class.getName(), shadowOf(poor).getNextStartedActivity().getComponent().getClassName());
        click(poor.findViewById(R.id.rc_send_toggle));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        assertTrue(poor.getSupportFragmentManager().findFragmentByTag("pay").isAdded());
        RongIM.getInstance().sendMessage(Message.obtain("10001", Conversation.ConversationType.PRIVATE,
                ImageMessage.obtain(Uri.parse("file:///a.png"))), null, null, null);
        // With no balance the image never reaches the history, so last gives null.
        assertNull(last("10001"));
    }

    @Test
    public void refusedChatsCloseWithTheirMessage() {
        signIn("10001", "2");
        // openChat returns once the refused chat is finishing, and the toast gives the reason.
        assertTrue(openChat("10002").isFinishing());
        assertEquals("暂无法和该用户聊天", ShadowToast.getTextOfLatestToast());
        signIn("20001", "1");
        assertTrue(openChat("99999").isFinishing());
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoCallSendsTheCallThenOpensTheCallScreen() {
        signIn("20001", "1");
        ConversationActivity chat = openChat("10001");
        click(chat.findViewById(R.id.video_layout));
        // The call message records the caller 20001 as its target with state "0"; the call screen
        // gets the peer as targetId and the caller as roomName.
        waitUntil(() -> last("10001") instanceof VideoStateMessageContent);
        VideoStateMessageContent call = (VideoStateMessageContent) last("10001");
        assertEquals("0", call.getState());
        assertEquals("20001", call.getTargetId());
        Intent talk = shadowOf(chat).getNextStartedActivity();
        assertEquals(VideoTalkActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals("10001", talk.getStringExtra("targetId"));
        assertEquals("20001", talk.getStringExtra("roomName"));
        assertEquals("video", talk.getStringExtra("type"));
        assertEquals("outgoing_call", talk.getStringExtra("callType"));
    }

    @Test
    public void videoCallRefusedByStatusOrLeadsToThePaySheet() {
        signIn("20001", "1");
        click(openChat("10003").findViewById(R.id.video_layout));
        // The stub server's states for 10003 and 10004 lead to two different refusal toasts, with
        // no call placed.
        assertEquals("对方设置了勿扰，无法通话", ShadowToast.getTextOfLatestToast());
        click(openChat("10004").findViewById(R.id.video_layout));
        assertEquals("对方现在正忙，无法通话", ShadowToast.getTextOfLatestToast());

        signIn(newUser(), "1");
        ConversationActivity chat = openChat("10001");
        click(chat.findViewById(R.id.video_layout));
        // A caller with no balance sends no call message and gets the pay sheet instead.
        assertNull(last("10001"));
        DialogFragment pay = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("pay");
        assertEquals("余额不足", text(((ViewGroup) pay.getView()).getChildAt(0)));
        click(pay.getView().findViewById(R.id.pay_recharge));
        assertEquals(RechargeActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        // The recharge button opens RechargeActivity and also dismisses the sheet.
        assertFalse(pay.isAdded());
    }

    @Test
    public void giftSheetChargesSendsTheGiftAndKeepsTheNewBalance() {
        signIn("20001", "1");
        Events events = new Events();
        // The recorder is registered before the chat opens so the success event of the send below
        // is caught.
        EventBus.getDefault().register(events);
        ConversationActivity chat = openChat("10001");
        click(chat.findViewById(R.id.gift_conversation));
        GiftDialogFrag sheet = (GiftDialogFrag) chat.getSupportFragmentManager().findFragmentByTag("gift");
        View v = sheet.getView();
        // The sheet shows the balance as a decimal, 500.0.
        assertEquals("500.0", text(v.findViewById(R.id.balance)));
        RecyclerView grid = v.findViewById(R.id.bottom_recyclerview);
        // Laid out at 600 by 400 the grid holds six cells; child 4 at (200, 200) fits three
        // columns of 200, since index 4 is row 4 / 3 = 1 and column 4 % 3 = 1.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 400);
        assertEquals(6, grid.getChildCount());
        assertEquals(200, grid.getChildAt(4).getLeft());
        assertEquals(200, grid.getChildAt(4).getTop());
        click(grid.getChildAt(2)); // 香吻, 10
        click(v.findViewById(R.id.gift_num));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.x66));
        assertEquals("X66", text(v.findViewById(R.id.gift_num)));
        click(v.findViewById(R.id.gift_btn)); // 660 > 500
        assertTrue(chat.getSupportFragmentManager().findFragmentByTag("pay").isAdded());

        click(v.findViewById(R.id.gift_num));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.x1));
        // With count 1 the cost is 10, within the balance, so the gift is sent: 500 becomes 490.
        click(v.findViewById(R.id.gift_btn));
        waitUntil(() -> last("10001") instanceof GiftMessageContent);
        GiftMessageContent gift = (GiftMessageContent) last("10001");
        assertEquals("香吻", gift.getName());
        assertEquals("1", gift.getNum());
        // The success event carries a gift equal to the one sent.
        assertEquals(gift, events.tagged(GiftDialogFrag.RESPONSE_SEND_GIFT_SUCCESS).getObj());
        assertEquals("490", balance("20001"));
        assertFalse(sheet.isAdded());

        click(chat.findViewById(R.id.gift_conversation));
        // Reopening shows the same sheet instance, now with 490.0.
        assertEquals("490.0", text(sheet.getView().findViewById(R.id.balance)));
        click(sheet.getView().findViewById(R.id.recharge));
        assertEquals(RechargeActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }
}
