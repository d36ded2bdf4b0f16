/*
 * Call-state chat message. obtain packs five string fields for sending; the byte constructor and
 * CREATOR decode received or parcelled JSON; each getter reads one key back.
 */
package com.jalvolin.myapplication.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * State of a video/voice call sent between the two sides: "0" calling, "1" answered, "-1" hung up.
 * targetId and roomName name the caller's side, type is "video" or "audio".
 */
@MessageTag(value = "RC:VSTMsg", flag = MessageTag.ISPERSISTED)
public class VideoStateMessageContent extends JsonMessageContent {

    public static final Creator<VideoStateMessageContent> CREATOR = new Creator<VideoStateMessageContent>() {
        @Override
        public VideoStateMessageContent createFromParcel(Parcel in) {
            return new VideoStateMessageContent(in.createByteArray());
        }

        @Override
        public VideoStateMessageContent[] newArray(int size) {
            return new VideoStateMessageContent[size];
        }
    };

    /**
     * Private, so code outside this class builds these only through obtain.
     */
    private VideoStateMessageContent(String... keyValues) {
        super(keyValues);
    }

    public VideoStateMessageContent(byte[] data) {
        super(data);
    }

    /**
     * Every argument is kept as a string, videoTimestamp included, so callers format numbers
     * themselves. A null argument leaves its key out, because JSONObject.put removes a key when
     * given null, and that key then reads back as "".
     */
    public static VideoStateMessageContent obtain(String state, String targetId, String videoTimestamp, String roomName, String type) {
        return new VideoStateMessageContent("state", state, "targetId", targetId, "videoTimestamp", videoTimestamp,
                "roomName", roomName, "type", type);
    }

    /**
     * A missing state reads as "". VideoStateMessageProvider shows that as hung up, since it
     * matches only "0" and "1".
     */
    public String getState() {
        return get("state");
    }

    public String getTargetId() {
        return get("targetId");
    }

    public String getVideoTimestamp() {
        return get("videoTimestamp");
    }

    public String getRoomName() {
        return get("roomName");
    }

    public String getType() {
        return get("type");
    }
}
