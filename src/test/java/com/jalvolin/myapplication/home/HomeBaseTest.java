package com.jalvolin.myapplication.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalvolin.myapplication.AppTest;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import stubs.server.ImTokens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the home and anchor tests: a signed-in user as the login screens leave it, the
 * window laid out as on a device, and the screen an action started.
 */
public abstract class HomeBaseTest extends AppTest {

    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    protected int port() {
        return Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
    }

    /** Signs the user in as the login screens do: stored ids and a connected chat session. */
    protected static void login(String userId) {
        SharedPreferencesDB db = prefs();
        db.setString("userId", userId);
        db.setString("userSellerId", userId);
        RongIMClient.connect(ImTokens.issue(userId), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String id) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
            }
        });
    }

    protected static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    protected static SharedPreferencesDB prefs() {
        return SharedPreferencesDB.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Waits for the answer of the request whose progress dialog shows last. */
    protected static void answered() {
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The newest message the signed-in user has in the chat with the peer. */
    protected static MessageContent lastMessage(String peer) {
        List<Message> found = new ArrayList<>();
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, peer, -1, 1,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> list) {
                        found.addAll(list);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode code) {
                    }
                });
        waitUntil(() -> !found.isEmpty());
        return found.get(0).getContent();
    }

    /** The next screen the activity starts (now or on a server reply). */
    protected static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            do { // permission requests are the system's screens
                next[0] = shadowOf(activity).getNextStartedActivity();
            } while (next[0] != null && PERMISSIONS.equals(next[0].getAction()));
            return next[0] != null;
        });
        return next[0];
    }

    /** The screen the activity starts (now or on a server reply), checked to be of the class. */
    protected static Intent started(Activity activity, Class<?> cls) {
        Intent intent = next(activity);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
