/*
 * Static fields hold the ringtone player and the vibrator, so stopRing can end whatever playRing
 * and startVibrator started.
 */
package com.jalvolin.myapplication.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.jalvolin.myapplication.app.MyApplication;

/**
 * Ringing and vibration of an incoming invitation.
 */
public class MediaPlayerUtil {
    private static MediaPlayer player;
    private static Vibrator vibrator;

    public static void playRing(Context context) {
        // Ending any earlier ring first keeps a second call from leaving the old player looping
        // with no reference to it. It also cancels a running vibration.
        stopRing();
        player = MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (player != null) {
            player.setLooping(true);
            player.start();
        }
    }

    public static void startVibrator() {
        vibrator = (Vibrator) MyApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // The pattern waits 500 ms and then vibrates 1000 ms, and repeat index 0 loops it
            // until cancel is called.
            vibrator.vibrate(new long[]{500, 1000}, 0);
        }
    }

    /**
     * Stops the ring and the vibration.
     */
    public static void stopRing() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }
}
