package com.jalvolin.myapplication.app;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the view models: the host calls onCreate and onDestroy, which register the view model
 * on EventBus so that its subscriber methods get the answers of its models.
 */
public class BaseViewModel {

    public void onCreate() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
