package com.jalvolin.myapplication.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jalvolin.myapplication.NetWork.NetWorkUtil;
import com.jalvolin.myapplication.activity.LoginSplashActivity;

import io.rong.imkit.RongIM;

public class AppUtils {
    private static final AppUtils instance = new AppUtils();

    public static AppUtils getInstance() {
        return instance;
    }

    public boolean isNetworkAvailable(Context context) {
        return NetWorkUtil.isNetworkAvailable(context);
    }

    /**
     * Ends the session on this device and opens the login screen in a new task.
     */
    public void exitLogin(Context context) {
        RongIM.getInstance().logout();
        SharedPreferencesDB.getInstance(context).setString("userId", "");
        SharedPreferencesDB.getInstance(context).setString("token", "");
        Intent intent = new Intent(context, LoginSplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Measure spec for a popup's content: exact for a given size, unbounded for WRAP_CONTENT.
     */
    public static int makeDropDownMeasureSpec(int measureSpec) {
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), View.MeasureSpec.EXACTLY);
    }
}
