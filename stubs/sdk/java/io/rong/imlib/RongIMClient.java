/* Stand-in for the IM SDK (io.rong.imlib): the connection and an in-memory store of each user's conversations.
 * connect() accepts the tokens of stubs.server.ImTokens. receive() and setConnectionStatus() stand for the service's
 * push. Every callback to the app runs on the main looper. */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.ImTokens;

import static io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

/**
 * Keeps all state in static fields shared by every caller, so nothing crosses a network: connect,
 * send and receive only update these maps under the class lock and then queue callbacks on the
 * main looper, whereas the SDK's calls go to its service over the network and can fail there.
 */
public class RongIMClient {
    public enum ErrorCode {
        /**
         * Only this one code exists here; the SDK's ErrorCode has many more, each for a distinct
         * failure.
         */
        NOT_CONNECTED(1, "未连接");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus { CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT }

        void onChanged(ConnectionStatus status);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, List<Conversation>> CONVERSATIONS = new HashMap<>();
    private static final Map<String, List<Message>> MESSAGES = new HashMap<>();
    private static final List<Runnable> WATCHERS = new CopyOnWriteArrayList<>();
    private static final List<Class<? extends MessageContent>> TYPES = new CopyOnWriteArrayList<>();
    private static String userId;
    private static boolean connected;
    private static int lastId;
    private static OnReceiveMessageListener receiveListener;
    private static ConnectionStatusListener statusListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Runs r on the main looper, after what is already queued. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void connect(String token, ConnectCallback callback) {
        String id = ImTokens.userIdOf(token);
        if (id == null) {
            post(callback::onTokenIncorrect);
            return;
        }
        synchronized (RongIMClient.class) {
            userId = id;
        }
        // Reports CONNECTED at once for any token ImTokens knows, with no network step; in the SDK
        // a connect can still fail with a network or server error.
        setConnectionStatus(ConnectionStatus.CONNECTED);
        post(() -> callback.onSuccess(id));
    }

    /** A registered custom type travels encoded and is decoded by its (byte[]) constructor on receipt. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        TYPES.add(type);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /** Entry point standing for the service: reports a connection status to the app's listener. */
    public static void setConnectionStatus(ConnectionStatus status) {
        synchronized (RongIMClient.class) {
            connected = status == ConnectionStatus.CONNECTED && userId != null;
        }
        post(() -> {
            if (statusListener != null) statusListener.onChanged(status);
        });
    }

    /**
     * Entry point standing for the service's push: an incoming message of the conversation message.getTargetId()
     * (its sender unless set). Kept for the last connected user (unread + 1 when its tag counts), then given to the
     * receive listener. Contents of registered types arrive decoded from their encoded bytes.
     */
    public static void receive(Message message) {
        MessageContent c = message.getContent();
        if (c != null && TYPES.contains(c.getClass())) {
            try {
                message.setContent(c.getClass().getConstructor(byte[].class).newInstance(c.encode()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (message.getSenderUserId() == null) message.setSenderUserId(message.getTargetId());
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setReceivedTime(System.currentTimeMillis());
        if (message.getSentTime() == 0) message.setSentTime(message.getReceivedTime());
        store(message, true);
        post(() -> {
            // left is always 0 here because each pushed message is delivered alone; the SDK passes
            // how many messages of the current batch still follow.
            if (receiveListener != null) receiveListener.onReceived(message, 0);
        });
        notifyChanged();
    }

    /** Forgets users, messages and listeners, as a fresh process would. */
    public static synchronized void reset() {
        CONVERSATIONS.clear();
        MESSAGES.clear();
        WATCHERS.clear();
        TYPES.clear();
        userId = null;
        connected = false;
        receiveListener = null;
        statusListener = null;
    }

    /** Kit side: w runs on the main looper whenever a message was kept or user info changed. */
    public static void addWatcher(Runnable w) {
        WATCHERS.add(w);
    }

    public static void removeWatcher(Runnable w) {
        WATCHERS.remove(w);
    }

    public static void notifyChanged() {
        post(() -> {
            for (Runnable w : WATCHERS) w.run();
        });
    }

    private static synchronized void store(Message m, boolean counted) {
        m.setMessageId(++lastId);
        MessageContent content = m.getContent();
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        int flag = tag == null ? MessageTag.ISCOUNTED : tag.flag();
        if ((flag & MessageTag.ISPERSISTED) == 0) return;
        List<Conversation> list = conversations();
        Conversation c = find(m.getConversationType(), m.getTargetId());
        if (c == null) c = new Conversation(m.getConversationType(), m.getTargetId());
        list.remove(c);
        list.add(0, c);
        c.setLatestMessage(m);
        if (counted && (flag & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
        MESSAGES.computeIfAbsent(userId + "/" + m.getConversationType() + "/" + m.getTargetId(), k -> new ArrayList<>()).add(m);
    }

    private static List<Conversation> conversations() {
        return CONVERSATIONS.computeIfAbsent(String.valueOf(userId), k -> new ArrayList<>());
    }

    private static Conversation find(Conversation.ConversationType type, String targetId) {
        for (Conversation c : conversations()) {
            if (c.getConversationType() == type && c.getTargetId().equals(targetId)) return c;
        }
        return null;
    }

    public synchronized String getCurrentUserId() {
        return userId;
    }

    public void disconnect() {
        setConnectionStatus(ConnectionStatus.DISCONNECTED);
    }

    public void logout() {
        disconnect();
        synchronized (RongIMClient.class) {
            userId = null;
        }
    }

    /** Sends as the connected user and keeps the message in its conversation; onError when not connected. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored here; the SDK sends them with the message for its
        // remote push notification.
        boolean ok;
        synchronized (RongIMClient.class) {
            ok = connected;
            if (ok) {
                message.setSenderUserId(userId);
                message.setMessageDirection(Message.MessageDirection.SEND);
                message.setSentTime(System.currentTimeMillis());
                store(message, false);
            }
        }
        post(() -> {
            if (!ok) {
                callback.onError(message, ErrorCode.NOT_CONNECTED);
                return;
            }
            callback.onAttached(message);
            callback.onSuccess(message);
        });
        if (ok) notifyChanged();
    }

    /** The conversations of the current user, newest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list;
        synchronized (RongIMClient.class) {
            list = new ArrayList<>(conversations());
        }
        post(() -> callback.onSuccess(list));
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int n = 0;
        synchronized (RongIMClient.class) {
            for (Conversation c : conversations()) n += c.getUnreadMessageCount();
        }
        int total = n;
        post(() -> callback.onSuccess(total));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (RongIMClient.class) {
            Conversation c = find(type, targetId);
            if (c != null) c.setUnreadMessageCount(0);
        }
        if (callback != null) post(() -> callback.onSuccess(true));
    }

    /** Up to count messages older than oldestMessageId (-1: the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> out = new ArrayList<>();
        synchronized (RongIMClient.class) {
            List<Message> all = MESSAGES.get(userId + "/" + type + "/" + targetId);
            for (int i = all == null ? -1 : all.size() - 1; i >= 0 && out.size() < count; i--) {
                if (oldestMessageId <= 0 || all.get(i).getMessageId() < oldestMessageId) out.add(all.get(i));
            }
        }
        post(() -> callback.onSuccess(out));
    }
}
