/*
 * Gift chat message. obtain builds one from five string fields for sending; the byte constructor
 * and CREATOR rebuild a received or parcelled one from its JSON.
 */
package com.jalvolin.myapplication.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * A gift sent to the peer: its name, picture, id, unit and count.
 */
@MessageTag(value = "app:GiftMsg", flag = MessageTag.ISCOUNTED)
public class GiftMessageContent extends JsonMessageContent {

    public static final Creator<GiftMessageContent> CREATOR = new Creator<GiftMessageContent>() {
        @Override
        public GiftMessageContent createFromParcel(Parcel in) {
            return new GiftMessageContent(in.createByteArray());
        }

        @Override
        public GiftMessageContent[] newArray(int size) {
            return new GiftMessageContent[size];
        }
    };

    /**
     * Private, so code outside this class builds gifts only through obtain.
     */
    private GiftMessageContent(String... keyValues) {
        super(keyValues);
    }

    public GiftMessageContent(byte[] data) {
        super(data);
    }

    /**
     * Every value is stored as text. For example, num "3" encodes as "num":"3" rather than a JSON
     * number.
     */
    public static GiftMessageContent obtain(String name, String image, String giftId, String unit, String num) {
        return new GiftMessageContent("name", name, "image", image, "giftId", giftId, "unit", unit, "num", num);
    }

    /**
     * image, giftId and unit are sent but have no getter here; a missing key reads as "".
     */
    public String getName() {
        return get("name");
    }

    public String getNum() {
        return get("num");
    }
}
