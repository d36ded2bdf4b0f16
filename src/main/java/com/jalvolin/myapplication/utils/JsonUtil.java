/*
 * Serialises any object to JSON with one shared Gson instance.
 */
package com.jalvolin.myapplication.utils;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String toString(Object object) {
        return gson.toJson(object);
    }
}
