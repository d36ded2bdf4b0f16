/* Stand-in for the IM SDK (io.rong.imlib.model): a conversation with its last message and unread count. */
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType { PRIVATE, SYSTEM }

    private final ConversationType conversationType;
    private final String targetId;
    private String conversationTitle;
    private String portraitUrl;
    private Message latest;
    private int unreadMessageCount;

    public Conversation(ConversationType type, String targetId) {
        this.conversationType = type;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** Name of the target user as the kit knows it, else null. */
    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    /**
     * Until setLatestMessage is called, this and the getters below throw NullPointerException; the
     * SDK's Conversation stores these values itself and returns null or zero.
     */
    public MessageContent getLatestMessage() {
        return latest.getContent();
    }

    public int getLatestMessageId() {
        return latest.getMessageId();
    }

    public void setLatestMessage(Message message) {
        latest = message;
    }

    public String getObjectName() {
        return latest.getObjectName();
    }

    public String getSenderUserId() {
        return latest.getSenderUserId();
    }

    public long getSentTime() {
        return latest.getSentTime();
    }

    public long getReceivedTime() {
        return latest.getReceivedTime();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
