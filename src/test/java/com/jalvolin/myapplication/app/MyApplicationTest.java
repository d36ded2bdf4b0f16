/*
 * These tests check two behaviours of MyApplication against the Robolectric application. The first
 * is that net observers receive only real changes of the connection state, once per change,
 * however often they are registered. The second is that reInitZegoSDK rebuilds the chat SDK's app
 * id and video configuration from the "zego_data" preferences. They also check that
 * getCurProcessName reports the name of the running process.
 */
package com.jalvolin.myapplication.app;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.jalvolin.myapplication.AppTest;
import com.jalvolin.myapplication.NetWork.NetConnectionObserver;
import com.jalvolin.myapplication.VideoTalk.ZegoAppHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class MyApplicationTest extends AppTest {

    @Test
    public void netObserversAreToldOnceAndOnlyOfChanges() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        List<Boolean> told = new ArrayList<>();
        // The method reference appends every state the observer is told to the list.
        NetConnectionObserver observer = told::add;
        app.addNetObserver(observer);
        // Adding the same observer a second time must not lead to a second delivery; the final
        // list holds one entry.
        app.addNetObserver(observer);
        app.notifyNetObserver(true); // the app started online
        app.notifyNetObserver(false);
        // A repeated false is not delivered, since the state did not change.
        app.notifyNetObserver(false);
        app.removeNetObserver(observer);
        // After removal, this change reaches no one, so the list still ends with only the single
        // false.
        app.notifyNetObserver(true);
        assertEquals(Collections.singletonList(false), told);
    }

    @Test
    public void reInitZegoTakesTheStoredFlavorIdsAndQuality() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // In Robolectric's default process, the process name equals the package name.
        assertEquals("com.jalvolin.myapplication", MyApplication.getCurProcessName(app));
        assertNotNull(app.getFURenderer());

        // Flavor 3 with its own id and key, and a custom quality: 640x360 at index 2, passed as (height, width).
        app.getSharedPreferences("zego_data", Context.MODE_PRIVATE).edit().putInt("app_flavor", 3).putLong("app_id", 42L)
                .putString("app_sign_key", "0x01,0x02").putInt("live_quality", 6).putInt("live_quality_bitrate", 800000)
                .putInt("live_quality_fps", 20).putInt("live_quality_resolution", 2).commit();
        app.reInitZegoSDK();
        assertEquals(42L, ZegoAppHelper.getLiveRoom().getAppId());
        // Assertion order: level, bitrate, fps, encode width and height, then capture width and
        // height. The stored bitrate 800000 and fps 20 come through unchanged.
        assertEquals(Arrays.asList(3, 800000, 20, 360, 640, 360, 640), Arrays.asList(app.config.getLevel(),
                app.config.getVideoBitrate(), app.config.getVideoFPS(),
                app.config.getVideoEncodeResolutionWidth(), app.config.getVideoEncodeResolutionHeight(),
                app.config.getVideoCaptureResolutionWidth(), app.config.getVideoCaptureResolutionHeight()));

        // Flavor 3 without a key falls back to the default id; a preset quality is taken as it is.
        app.getSharedPreferences("zego_data", Context.MODE_PRIVATE).edit().remove("app_sign_key").putInt("live_quality", 1).commit();
        app.reInitZegoSDK();
        // With the key removed, the default id 123456789 is used, and preset quality 1 leaves the
        // bitrate at 0 instead of taking the stored 800000.
        assertEquals(123456789L, ZegoAppHelper.getLiveRoom().getAppId());
        assertEquals(1, app.config.getLevel());
        assertEquals(0, app.config.getVideoBitrate());

        // In another process of the app (where chat is not set up) its own name is given.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("com.jalvolin.myapplication:ipc", Process.myPid(), null);
        // The shadow process list holds one entry with this process's pid under another name, so a
        // lookup by pid returns that name.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(other));
        assertEquals("com.jalvolin.myapplication:ipc", MyApplication.getCurProcessName(app));
    }
}
