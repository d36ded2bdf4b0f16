/*
 * Splits comma-separated text into a list and joins a list back the same way.
 */
package com.jalvolin.myapplication.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tag strings: tags joined by commas.
 */
public class StringUtils {

    public static List<String> getStringListd(String text) {
        // An empty text yields one empty entry, and split drops trailing empty entries.
        return new ArrayList<>(Arrays.asList(text.split(",")));
    }

    public static String getStringd(List<String> list) {
        return TextUtils.join(",", list);
    }
}
