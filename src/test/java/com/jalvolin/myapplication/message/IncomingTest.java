/*
 * Feeds messages to the signed-in user through RongIMClient.receive and checks how the app reacts.
 * A text raises a notification and a time message opens its screen. Call state "0" opens the call
 * screen only after a delay, while gift, task and camera contents are posted on EventBus. Each
 * receive idles the main looper, and the call tests also wait or sleep because the call screen
 * does not open at once. They cover states that cancel each other, bad timestamps, and a main
 * screen rebuilt after being destroyed.
 */
package com.jalvolin.myapplication.message;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalvolin.myapplication.VideoTalk.VideoTalkActivity;
import com.jalvolin.myapplication.activity.MainActivity;
import com.jalvolin.myapplication.timeMessage.TimeMessageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class IncomingTest extends ChatTest {

    /**
     * Delivers the content as a private message from the sender and runs the main-looper work it
     * posted.
     */
    private static void receive(String from, MessageContent content) {
        RongIMClient.receive(Message.obtain(from, Conversation.ConversationType.PRIVATE, content));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Builds a content type from UTF-8 JSON through its byte[] constructor, for contents the test
     * makes from a payload instead of obtain.
     */
    private static <T extends MessageContent> T decoded(Class<T> type, String json) throws Exception {
        return type.getConstructor(byte[].class).newInstance(json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void textNotifiesOpeningMainInvitationAndCallOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn("20001", "1");
        receive("10001", TextMessage.obtain("在吗"));
        // The first notification has a fixed title, the message text as its body, and opens
        // MainActivity when tapped.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("消息", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("在吗", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        String extra = "{\"avatar\":\"a.png\",\"nickName\":\"小雨\"}";
        // The extra is itself JSON, quoted as a string inside the payload; the time screen gets it
        // back unchanged from the "-1" sender.
        receive("-1", decoded(TimeMessageContent.class, "{\"extra\":" + org.json.JSONObject.quote(extra) + "}"));
        Intent time = shadowOf(app).getNextStartedActivity();
        assertEquals(TimeMessageActivity.class.getName(), time.getComponent().getClassName());
        assertEquals(extra, time.getStringExtra("extra"));

        receive("10001", VideoStateMessageContent.obtain("0", "10001", "1700000000", "10001", "video"));
        // Nothing starts at once; the call screen opens only after the wait on the next line.
        assertNull(shadowOf(app).getNextStartedActivity());
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoTalkActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("10001", call.getStringExtra("targetId"));
        assertEquals("10001", call.getStringExtra("roomName"));
        assertEquals("video", call.getStringExtra("type"));
        assertEquals("incoming_call", call.getStringExtra("callType"));
    }

    @Test
    public void aCallAfterTheMainScreenWasClosedAndOpenedAgainOpensTheCallScreen() {
        Application app = RuntimeEnvironment.getApplication();
        signIn("20001", "1");
        // The main screen is destroyed and rebuilt, with a second sign-in, and incoming calls must
        // still be handled.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        signIn("20001", "1");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Intents started while the screens came up are cleared so the next one is the call.
        shadowOf(app).clearNextStartedActivities();
        receive("10001", VideoStateMessageContent.obtain("0", "10001", "1700000000", "10001", "video"));
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoTalkActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("incoming_call", call.getStringExtra("callType"));
    }

    @Test
    public void twoCallStatesInOneSecondOrABadTimestampLeaveTheNextCallWorking() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn("20001", "1");
        receive("10001", VideoStateMessageContent.obtain("0", "10001", "1700000000", "10001", "video"));
        // A hang-up with the same timestamp follows the offer, so the newest state wins and no
        // call opens.
        receive("10001", VideoStateMessageContent.obtain("-1", "10001", "1700000000", "10001", "video"));
        // Each sleep lets more than a second of real time pass before the next step.
        Thread.sleep(1500);
        // A timestamp that is not a number drops this call and must not block the next one.
        receive("10002", VideoStateMessageContent.obtain("0", "10002", "soon", "10002", "video"));
        Thread.sleep(1500);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity()); // the newest state hung up; a bad timestamp drops its call
        // A fractional timestamp is accepted, and this call opens the screen for 10002.
        receive("10002", VideoStateMessageContent.obtain("0", "10002", "1700000000.5", "10002", "video"));
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("10002", shadowOf(app).getNextStartedActivity().getStringExtra("targetId"));
    }

    @Test
    public void giftTaskAndCameraArePostedWithTheirFieldsAndOtherCallStatesOpenNothing() throws Exception {
        signIn("20001", "1");
        Events events = new Events();
        EventBus.getDefault().register(events);
        GiftMessageContent gift = GiftMessageContent.obtain("玫瑰", "r.png", "1", "朵", "3");
        receive("10001", gift);
        GiftMessageContent got = (GiftMessageContent) events.tagged("single_call_receive_gift_message").getObj();
        // The posted gift is a separate instance that carries the same fields.
        assertNotSame(gift, got);
        assertEquals("玫瑰", got.getName());
        assertEquals("3", got.getNum());
        receive("10001", decoded(TaskMessageContent.class, "{\"content\":\"任务\"}"));
        assertEquals("任务", ((TaskMessageContent) events.tagged("single_call_receive_task_message").getObj()).getContent());
        receive("10001", decoded(CameraMessageContent.class, "{}"));
        assertEquals(CameraMessageContent.class, events.tagged("single_call_receive_camera_message").getObj().getClass());
        assertEquals(6, events.got.size()); // each also posts RongRefreshMessage

        // A state of "-1" with no call before it opens no screen, even after the wait.
        receive("10001", VideoStateMessageContent.obtain("-1", "10001", "1700000000", "10001", "video"));
        Thread.sleep(1500);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
