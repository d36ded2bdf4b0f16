/*
 * Hides the status bar of an activity's window by setting its fullscreen flag.
 */
package com.jalvolin.myapplication.utils;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarUtil {

    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
