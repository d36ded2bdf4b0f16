// Stand-in for the Zego live-room SDK (video call engine): a plain device without video. Init
// succeeds; room login/logout, publishing and playing answer success on the main thread.
package com.zego.zegoliveroom;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zego.zegoavkit2.videofilter.ZegoVideoFilterFactory;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;

/**
 * Keeps only the app id and the two state callbacks and drops every other setting; every boolean
 * call returns true.
 */
public class ZegoLiveRoom {
    public interface SDKContext {
        String getSoFullPath();

        String getLogPath();

        Application getAppContext();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;
    private long appId;

    public static void setSDKContext(SDKContext context) {
    }

    public static void requireHardwareEncoder(boolean require) {
    }

    public static void requireHardwareDecoder(boolean require) {
    }

    public static void setVideoFilterFactory(ZegoVideoFilterFactory factory) {
    }

    public static void setBusinessType(int type) {
    }

    public static boolean setUser(String userId, String userName) {
        return true;
    }

    public boolean initSDK(long appId, byte[] signKey) {
        this.appId = appId;
        return true;
    }

    /** The app id of the last initSDK (read by tests). */
    public long getAppId() {
        return appId;
    }

    public boolean unInitSDK() {
        return true;
    }

    public void setLatencyMode(int mode) {
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        return true;
    }

    public boolean loginRoom(String roomId, int role, IZegoLoginCompletionCallback callback) {
        // Always reports error 0 with an empty stream list, so the streams of others already in
        // the room are never announced.
        MAIN.post(() -> callback.onLoginCompletion(0, new String[0]));
        return true;
    }

    public boolean logoutRoom() {
        return true;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public boolean setPreviewView(Object view) {
        return true;
    }

    public boolean startPreview() {
        return true;
    }

    public boolean stopPreview() {
        return true;
    }

    public boolean startPublishing(String streamId, String title, int flag) {
        MAIN.post(() -> {
            if (publisherCallback != null) publisherCallback.onPublishStateUpdate(0, streamId);
        });
        return true;
    }

    public boolean stopPublishing() {
        return true;
    }

    public boolean startPlayingStream(String streamId, Object view) {
        MAIN.post(() -> {
            if (playerCallback != null) playerCallback.onPlayStateUpdate(0, streamId);
        });
        return true;
    }

    public boolean stopPlayingStream(String streamId) {
        return true;
    }
}
