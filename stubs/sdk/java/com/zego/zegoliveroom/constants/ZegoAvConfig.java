// Stand-in for the Zego video SDK's ZegoAvConfig: keeps the quality level and the values set.
package com.zego.zegoliveroom.constants;

/**
 * The library presets bitrate, frame rate and resolutions from the level; here they stay 0 until
 * set.
 */
public class ZegoAvConfig {
    private final int level;
    private int bitrate, fps, encodeWidth, encodeHeight, captureWidth, captureHeight;

    public ZegoAvConfig(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getVideoBitrate() {
        return bitrate;
    }

    public void setVideoFPS(int fps) {
        this.fps = fps;
    }

    public int getVideoFPS() {
        return fps;
    }

    public void setVideoEncodeResolution(int width, int height) {
        encodeWidth = width;
        encodeHeight = height;
    }

    public int getVideoEncodeResolutionWidth() {
        return encodeWidth;
    }

    public int getVideoEncodeResolutionHeight() {
        return encodeHeight;
    }

    public void setVideoCaptureResolution(int width, int height) {
        captureWidth = width;
        captureHeight = height;
    }

    public int getVideoCaptureResolutionWidth() {
        return captureWidth;
    }

    public int getVideoCaptureResolutionHeight() {
        return captureHeight;
    }
}
