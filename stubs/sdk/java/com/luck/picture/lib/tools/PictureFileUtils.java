// Stand-in for PictureSelector 2.2.x's PictureFileUtils: deletes the copies the selector made.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureFileUtils {
    public static final List<File> FILES = new ArrayList<>();

    public static void deleteCacheDirFile(Context context) {
        for (File file : FILES) file.delete();
        FILES.clear();
    }
}
