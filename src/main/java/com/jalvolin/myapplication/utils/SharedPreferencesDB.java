/*
 * Wraps the private preference file "config" with string and boolean getters and setters.
 */
package com.jalvolin.myapplication.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and session (user id, token, flags).
 */
public class SharedPreferencesDB {
    private final SharedPreferences preferences;

    private SharedPreferencesDB(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, but all of them read the same preference file, so a value
     * written through one is seen by the others.
     */
    public static SharedPreferencesDB getInstance(Context context) {
        return new SharedPreferencesDB(context);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        // apply() writes to disk in the background, while the in-memory value is visible at once.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
