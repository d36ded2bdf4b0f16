/*
 * Base for the chat tests. signIn puts a user in the state the login screens leave, and openChat
 * opens ConversationActivity through the IM kit. post, balance and newUser reach the stub server
 * directly to read wallets and register users. Helpers that act on the app idle the main looper
 * afterward, so callbacks posted there have run before the test checks anything. Events collects
 * EventBus posts so a test can find one by its tag.
 */
package com.jalvolin.myapplication.message;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvolin.myapplication.AppTest;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.VideoTalk.PrefUtil;
import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.message.activity.ConversationActivity;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import stubs.server.ImTokens;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Chat and call tests: a signed-in user (prefs, IM connection and user info, as the login screens leave them). */
public abstract class ChatTest extends AppTest {

    /**
     * Stores the ids and identity first, then connects; the looper is idled at the end so
     * onSuccess has installed the user info provider and the PrefUtil id before the caller goes
     * on.
     */
    protected static void signIn(String userId, String identity) {
        SharedPreferencesDB p = SharedPreferencesDB.getInstance(RuntimeEnvironment.getApplication());
        p.setString("userId", userId);
        p.setString("userSellerId", userId);
        p.setString("identity", identity);
        RongIM.connect(ImTokens.issue(userId), new RongIMClient.ConnectCallback() {
            public void onTokenIncorrect() {
            }

            public void onSuccess(String id) { // as the login screens do: the own info for every id
                // The provider ignores the id it is asked for and answers with the connected
                // user's id and name.
                RongIM.setUserInfoProvider(any -> new UserInfo(id, "用户" + id, Uri.parse("")), true);
                PrefUtil.getInstance().setUserId(id);
            }

            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        shadowOf(getMainLooper()).idle();
    }

    /** The chat opened the way the IM kit opens it, once the peer is loaded. */
    protected static ConversationActivity openChat(String peer) {
        // The peer id doubles as the title, so the wait below ends once the title is replaced by
        // the loaded name, or once a refused chat closes; a peer whose loaded name equals its id
        // would not end the wait through the title.
        RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), peer, peer);
        // Robolectric only records the started intent, so the activity is built by hand from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        waitUntil(() -> !peer.equals(text(chat.findViewById(R.id.title_text))) || chat.isFinishing());
        return chat;
    }

    protected static void click(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The newest message of the conversation with peer, as the IM stand-in keeps it. */
    protected static MessageContent last(String peer) {
        List<MessageContent> r = new ArrayList<>();
        // Asks for one message before id -1, that is the newest; the looper is idled so the
        // callback has filled the list, and an empty history gives null, which tests use to show a
        // message was dropped.
        RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, peer, -1, 1,
                new RongIMClient.ResultCallback<List<Message>>() {
                    public void onSuccess(List<Message> l) {
                        for (Message m : l) r.add(m.getContent());
                    }

                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        shadowOf(getMainLooper()).idle();
        return r.isEmpty() ? null : r.get(0);
    }

    /** The server stand-in's data for a request, as the app would get it. */
    protected JsonObject post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            // The \A delimiter makes Scanner return the whole body as one token; the reply's data
            // object is returned, and an empty body makes next() throw NoSuchElementException.
            return new JsonParser().parse(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject().getAsJsonObject("data");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected String balance(String userId) {
        // The wallet's recharge field is the balance, returned as the server writes it, for
        // example "498".
        return post("wallet/info.html", "{\"userId\":\"" + userId + "\"}").get("recharge").getAsString();
    }

    /** A newly registered user: balance 0. */
    protected String newUser() {
        // Requests a code for a fixed phone, reads it back from the stub server and registers with
        // it; the new user's id comes from the reply.
        post("sys/sendSms.html", "{\"phone\":\"13700000009\",\"sendType\":\"reg\"}");
        return post("user/regist.html", "{\"phone\":\"13700000009\",\"passWord\":\"123456\",\"code\":\""
                + server.lastSmsCode("13700000009") + "\"}").get("userId").getAsString();
    }

    /** Records the app's events. */
    public static class Events {
        public final List<EventMessage> got = new ArrayList<>();

        @Subscribe
        public void on(EventMessage e) {
            got.add(e);
        }

        /**
         * Returns the first recorded event with the tag, or null when none has it.
         */
        public EventMessage tagged(String tag) {
            for (EventMessage e : got) if (tag.equals(e.getTag())) return e;
            return null;
        }
    }
}
