/*
 * Keeps open activities in one static stack that callers add to and remove from; the newest is the
 * current one, and AppExit finishes them all.
 */
package com.jalvolin.myapplication.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the app's open activities.
 */
public class AppManager {
    private static Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The activity added last, or null.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Finishes every open activity, which closes the app.
     */
    public void AppExit(Context context) {
        // Loops over a copy so that removeActivity calls made during finishing cannot disturb the
        // iteration; the stack is cleared afterwards either way.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
