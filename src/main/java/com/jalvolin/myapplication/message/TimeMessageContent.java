/*
 * Chat message that carries one "extra" string, decoded from JSON bytes or a parcel. It is tagged
 * with the STATUS flag, where the other message types here are persisted or counted.
 */
package com.jalvolin.myapplication.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * Opens the timed-call screen; extra is the JSON {"avatar","nickName"} it shows.
 */
@MessageTag(value = "app:TimeMsg", flag = MessageTag.STATUS)
public class TimeMessageContent extends JsonMessageContent {

    /**
     * Decodes the byte array that JsonMessageContent.writeToParcel wrote.
     */
    public static final Creator<TimeMessageContent> CREATOR = new Creator<TimeMessageContent>() {
        @Override
        public TimeMessageContent createFromParcel(Parcel in) {
            return new TimeMessageContent(in.createByteArray());
        }

        @Override
        public TimeMessageContent[] newArray(int size) {
            return new TimeMessageContent[size];
        }
    };

    public TimeMessageContent(byte[] data) {
        super(data);
    }

    /**
     * Returns the nested JSON as raw text, which the caller must parse itself; the result is "" if
     * the key is absent.
     */
    public String getExtra() {
        return get("extra");
    }
}
