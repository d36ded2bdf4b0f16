/*
 * Gives the path of the "compress" folder in the app cache, creating it first if it is missing.
 */
package com.jalvolin.myapplication.utils;

import com.jalvolin.myapplication.app.MyApplication;

import java.io.File;

public class ImageUtils {

    /**
     * Folder for compressed pictures.
     */
    public static String getPath() {
        File dir = new File(MyApplication.getContext().getCacheDir(), "compress");
        dir.mkdirs();
        return dir.getPath();
    }
}
