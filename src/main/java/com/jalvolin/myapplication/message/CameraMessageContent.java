/*
 * Chat message content for the peer's camera request, rebuilt from JSON bytes by the byte
 * constructor or CREATOR. getContent reads the "content" field back out.
 */
package com.jalvolin.myapplication.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * The peer's camera request during a video chat; only its text is kept.
 */
@MessageTag(value = "app:CameraMsg", flag = MessageTag.ISPERSISTED)
public class CameraMessageContent extends JsonMessageContent {

    /**
     * Reads back the byte array that JsonMessageContent.writeToParcel wrote, so the parcel form
     * and the wire form share one JSON decoder.
     */
    public static final Creator<CameraMessageContent> CREATOR = new Creator<CameraMessageContent>() {
        @Override
        public CameraMessageContent createFromParcel(Parcel in) {
            return new CameraMessageContent(in.createByteArray());
        }

        @Override
        public CameraMessageContent[] newArray(int size) {
            return new CameraMessageContent[size];
        }
    };

    public CameraMessageContent(byte[] data) {
        super(data);
    }

    /**
     * Returns "" when the JSON has no content key, since get uses optString.
     */
    public String getContent() {
        return get("content");
    }
}
