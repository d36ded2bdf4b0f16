/*
 * Chat message content for a task notice, decoded only from received JSON bytes or a parcel. No
 * factory builds one for sending.
 */
package com.jalvolin.myapplication.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * A task notice from the service; only its text is kept.
 */
@MessageTag(value = "app:TaskMsg", flag = MessageTag.ISCOUNTED)
public class TaskMessageContent extends JsonMessageContent {

    /**
     * Decodes the byte array that JsonMessageContent.writeToParcel wrote.
     */
    public static final Creator<TaskMessageContent> CREATOR = new Creator<TaskMessageContent>() {
        @Override
        public TaskMessageContent createFromParcel(Parcel in) {
            return new TaskMessageContent(in.createByteArray());
        }

        @Override
        public TaskMessageContent[] newArray(int size) {
            return new TaskMessageContent[size];
        }
    };

    public TaskMessageContent(byte[] data) {
        super(data);
    }

    /**
     * Returns "" when the JSON lacks a content key, since get uses optString.
     */
    public String getContent() {
        return get("content");
    }
}
