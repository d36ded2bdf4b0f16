package com.jalvolin.myapplication.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the app's own message contents: the fields are kept as one JSON object, which is also
 * the encoded form and the parcel.
 */
public abstract class JsonMessageContent extends MessageContent {
    private JSONObject json;

    /** keyValues: key, value, key, value, ... */
    JsonMessageContent(String... keyValues) {
        json = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                json.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    JsonMessageContent(byte[] data) {
        try {
            json = new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    String get(String key) {
        return json.optString(key);
    }

    @Override
    public byte[] encode() {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
