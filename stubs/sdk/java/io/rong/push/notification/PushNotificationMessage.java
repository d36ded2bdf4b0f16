/* Stand-in for the IM SDK (io.rong.push.notification): what a push notification carries. */
package io.rong.push.notification;

/**
 * Only three of the SDK message's fields; the sender and conversation type are absent.
 */
public class PushNotificationMessage {
    private final String targetId;
    private final String pushContent;
    private final String pushData;

    public PushNotificationMessage(String targetId, String pushContent, String pushData) {
        this.targetId = targetId;
        this.pushContent = pushContent;
        this.pushData = pushData;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushData() {
        return pushData;
    }
}
