/*
 * When a broadcast arrives, queries connectivity through NetWorkUtil and hands the boolean result
 * to the application object.
 */
package com.jalvolin.myapplication.NetWork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvolin.myapplication.app.MyApplication;

/**
 * Tells the app's network observers of each connectivity change.
 */
public class NetConnectionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's extras are ignored; the state is read fresh at delivery time.
        MyApplication.application.notifyNetObserver(NetWorkUtil.isNetworkAvailable(context));
    }
}
