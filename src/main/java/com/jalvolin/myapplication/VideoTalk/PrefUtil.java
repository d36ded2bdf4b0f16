/*
 * Reads and writes the video-call settings in the private "zego_data" preferences file, opened
 * through the application context. Each getInstance call builds a new wrapper around that file, so
 * instances share stored values but no in-memory state. Getters fall back to fixed defaults when a
 * key was never written, and setters persist with apply.
 */
package com.jalvolin.myapplication.VideoTalk;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvolin.myapplication.app.MyApplication;

/**
 * Settings of the video-call engine: which app flavour and ids it runs with, the live quality and
 * the signed-in user.
 */
public class PrefUtil {
    private final SharedPreferences preferences;

    private PrefUtil() {
        preferences = MyApplication.getContext().getSharedPreferences("zego_data", Context.MODE_PRIVATE);
    }

    /**
     * Not a singleton: it returns a new object on every call.
     */
    public static PrefUtil getInstance() {
        return new PrefUtil();
    }

    public int getCurrentAppFlavor() {
        return preferences.getInt("app_flavor", 0);
    }

    public long getAppId() {
        return preferences.getLong("app_id", 0);
    }

    public String getAppSignKey() {
        return preferences.getString("app_sign_key", "");
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a
     * following get sees the new value.
     */
    public void setAppWebRtc(boolean webRtc) {
        preferences.edit().putBoolean("app_web_rtc", webRtc).apply();
    }

    public int getBusinessType() {
        return preferences.getInt("business_type", 0);
    }

    public int getLiveQuality() {
        // Quality level defaults to 3 when unset; the bitrate, fps and resolution getters below
        // follow the same pattern with their own defaults.
        return preferences.getInt("live_quality", 3);
    }

    public int getLiveQualityBitrate() {
        return preferences.getInt("live_quality_bitrate", 600000);
    }

    public int getLiveQualityFps() {
        return preferences.getInt("live_quality_fps", 15);
    }

    public int getLiveQualityResolution() {
        return preferences.getInt("live_quality_resolution", 0);
    }

    /**
     * VideoTalkActivity passes this value to the engine both as the user id and as the id of its
     * own published stream.
     */
    public String getUserId() {
        return preferences.getString("user_id", "");
    }

    public void setUserId(String userId) {
        preferences.edit().putString("user_id", userId).apply();
    }

    public String getUserName() {
        return preferences.getString("user_name", "");
    }

    public void setUserName(String userName) {
        preferences.edit().putString("user_name", userName).apply();
    }
}
