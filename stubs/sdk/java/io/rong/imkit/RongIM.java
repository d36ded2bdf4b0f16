/* Stand-in for the IM SDK (io.rong.imkit): the kit front of RongIMClient. It adds the app's send listener, user info
 * (provider + cache), click listener, registered types and templates, and opens the chat screen by intent URI. */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.model.ProviderTag;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RongIM {
    public enum SentMessageErrorCode { NOT_CONNECTED }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnSendMessageListener {
        /** Returns the message to send, or null to drop it. */
        Message onSend(Message message);

        /** errorCode is null on success. */
        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo userInfo, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo userInfo, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static final List<IContainerItemProvider.MessageProvider> MESSAGE_TEMPLATES = new ArrayList<>();
    private static final List<IContainerItemProvider.ConversationProvider> CONVERSATION_TEMPLATES = new ArrayList<>();
    private static final Map<String, UserInfo> USERS = new ConcurrentHashMap<>();
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private static ConversationClickListener conversationClickListener;
    private static OnSendMessageListener sendMessageListener;
    private static boolean attachUserInfo;

    /** Forgets all the kit and its service hold, as a fresh process would. */
    public static void reset() {
        MESSAGE_TEMPLATES.clear();
        CONVERSATION_TEMPLATES.clear();
        USERS.clear();
        userInfoProvider = null;
        conversationClickListener = null;
        sendMessageListener = null;
        RongExtensionManager.getInstance().getExtensionModules().clear();
        RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule());
        RongIMClient.reset();
    }

    /** Nothing to prepare: the store lives in memory. */
    public static void init(Context c) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    /** isCacheUserInfo: keep what the provider returns. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        MESSAGE_TEMPLATES.add(provider);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider provider) {
        CONVERSATION_TEMPLATES.add(provider);
    }

    /** The registered template whose @ProviderTag names the content's class, or null. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        for (IContainerItemProvider.MessageProvider p : MESSAGE_TEMPLATES) {
            ProviderTag tag = p.getClass().getAnnotation(ProviderTag.class);
            if (tag != null && tag.messageContent() == type) return p;
        }
        return null;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        attachUserInfo = attached;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        USERS.put(userInfo.getUserId(), userInfo);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        USERS.put(userInfo.getUserId(), userInfo);
        RongIMClient.notifyChanged();
    }

    /** Cached info, else the provider's answer (kept when the provider was set with caching). */
    public UserInfo getUserInfo(String userId) {
        UserInfo u = userId == null ? null : USERS.get(userId);
        if (u == null && userId != null && userInfoProvider != null) {
            u = userInfoProvider.getUserInfo(userId);
            if (u != null && cacheUserInfo) USERS.put(userId, u);
        }
        return u;
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    /** Runs onSend (null drops the message), sends, then calls back and runs onSent. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        Message m = sendMessageListener == null ? message : sendMessageListener.onSend(message);
        if (m == null) return;
        if (attachUserInfo && m.getContent() != null) m.getContent().setUserInfo(getUserInfo(getCurrentUserId()));
        RongIMClient.getInstance().sendMessage(m, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message msg) {
                if (callback != null) callback.onAttached(msg);
            }

            @Override
            public void onSuccess(Message msg) {
                if (callback != null) callback.onSuccess(msg);
                if (sendMessageListener != null) sendMessageListener.onSent(msg, null);
            }

            @Override
            public void onError(Message msg, RongIMClient.ErrorCode errorCode) {
                if (callback != null) callback.onError(msg, errorCode);
                // Every failure reaches onSent as NOT_CONNECTED, whatever errorCode says, because
                // this stub's SentMessageErrorCode has only that value; the real kit's enum also
                // has values for other causes, such as being rejected by a blacklist.
                if (sendMessageListener != null) sendMessageListener.onSent(msg, SentMessageErrorCode.NOT_CONNECTED);
            }
        });
    }

    /** Conversations newest first, titles and portraits filled from the user info the kit knows. */
    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                for (Conversation c : list) {
                    UserInfo u = getUserInfo(c.getTargetId());
                    if (u == null || !c.getTargetId().equals(u.getUserId())) continue; // only the target's own info
                    c.setConversationTitle(u.getName());
                    c.setPortraitUrl(u.getPortraitUri() == null ? null : u.getPortraitUri().toString());
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getTotalUnreadCount(callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, oldestMessageId, count, callback);
    }

    /** Opens rong://<package>/conversation/private?targetId=..&title=.. (the app's ConversationActivity). */
    public void startPrivateChat(Context c, String targetId, String title) {
        Uri uri = new Uri.Builder().scheme("rong").authority(c.getPackageName()).appendPath("conversation")
                .appendPath("private").appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(c instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }
}
