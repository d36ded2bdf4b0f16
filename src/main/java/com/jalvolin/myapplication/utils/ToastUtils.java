/*
 * Shows short toasts, either of any message through the application context or of a fixed message
 * through the caller's context.
 */
package com.jalvolin.myapplication.utils;

import android.content.Context;
import android.widget.Toast;

import com.jalvolin.myapplication.app.MyApplication;

public class ToastUtils {

    public static void show(String message) {
        Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The no-network toast.
     */
    public static void showError(Context context) {
        Toast.makeText(context, "网络不可用,请检查网络设置", Toast.LENGTH_SHORT).show();
    }
}
