package com.jalvolin.myapplication.http;

import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.config.Constants;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;

import java.util.Map;

/**
 * Adds the fields every request carries: the signed-in user, the product and channel ids and the
 * time. Fields the caller set are kept.
 */
public class HttpAddMap {
    private final Map<String, Object> map;

    public HttpAddMap(Map<String, Object> map) {
        this.map = map;
    }

    public Map<String, Object> getMap() {
        map.putIfAbsent("userId", SharedPreferencesDB.getInstance(MyApplication.getContext()).getString("userId", ""));
        map.putIfAbsent("pid", Constants.pid);
        map.putIfAbsent("channelId", Constants.channelId);
        map.putIfAbsent("timestamp", System.currentTimeMillis() / 1000);
        return map;
    }
}
