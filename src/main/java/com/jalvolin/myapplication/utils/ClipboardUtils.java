/*
 * Reads text from the system clipboard, taking only the first item of the current clip.
 */
package com.jalvolin.myapplication.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    /**
     * The text on the clipboard, or "".
     */
    public static String getCopy(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        // The empty string covers no clipboard service, no clip, an empty clip and an item without
        // text, so callers never get null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
