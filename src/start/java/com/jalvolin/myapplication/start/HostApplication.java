package com.jalvolin.myapplication.start;

import com.facebook.soloader.SoLoader;
import com.jalvolin.myapplication.app.MyApplication;

import io.rong.imkit.RongIM;

/**
 * The host's part before the app is created, for the start and the tests: Robolectric has no
 * native-library folder for Fresco's SoLoader, so it runs in test mode, and the in-process chat
 * service starts empty as it does for a new process. Then MyApplication starts as on a device.
 */
public class HostApplication extends MyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        RongIM.reset();
        super.onCreate();
    }
}
