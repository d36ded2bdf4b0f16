/*
 * Compares Build.MANUFACTURER with the string in the code, ignoring case.
 */
package com.jalvolin.myapplication.utils;

import android.os.Build;

public class OSUtils {

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
