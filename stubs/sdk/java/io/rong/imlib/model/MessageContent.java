/* Stand-in for the IM SDK (io.rong.imlib.model): base of every message content; subclasses carry @MessageTag,
 * encode() to bytes and a (byte[]) constructor, and are Parcelable. */
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;

    protected MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();

    /** Sender info attached when RongIM.setMessageAttachedUserInfo(true). */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
