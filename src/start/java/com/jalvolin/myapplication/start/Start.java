/*
 * main hands this class to JUnit so that the Robolectric runner builds the Android environment
 * around start; it then prints any failure's stack trace and exits with 0 only on success. start
 * publishes the stub server's address through system properties before the activity is built. It
 * then turns the main looper for a while, so that replies reach the screen before the window is
 * read.
 */
package com.jalvolin.myapplication.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part that Android does on a device. It starts the server stand-in
 * on 127.0.0.1 and points the app at it, lets Robolectric create MyApplication and launch an
 * activity (the launcher, activity.MainActivity, or the class named by -Dstart.activity, with
 * string extras -Dstart.extras=key=value,... and a data URI -Dstart.uri), prints the texts of
 * the window's visible views and saves a PNG of the window under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> failure.getException().printStackTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Port 0 is passed, and the address actually used is read back from baseUrl() rather than
        // assumed.
        StubServer server = StubServer.start(0);
        System.setProperty("baseUrl", server.baseUrl());
        System.setProperty("ossEndpoint", server.baseUrl().replaceAll("/$", ""));
        Class<? extends Activity> activityClass = Class.forName(System.getProperty("start.activity",
                "com.jalvolin.myapplication.activity.MainActivity")).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass);
        // Each comma-separated entry is split at its first '=', so "title=a=b" puts extra "title"
        // with value "a=b". Entries without '=' are skipped, and so is the empty default.
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        if (!System.getProperty("start.uri", "").isEmpty()) {
            intent.setData(Uri.parse(System.getProperty("start.uri")));
        }
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // Gives about 3 seconds in all (60 turns of 50 ms) for queued main-thread work and server
        // replies to be handled.
        for (int i = 0; i < 60; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View window = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " (server " + server.baseUrl() + ")");
        printTexts(window);
        // The bitmap takes the decor view's laid-out size, so the PNG matches the window as set
        // up.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        String png = "target/start-" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== window saved as " + png);
        server.stop();
    }

    /**
     * Walks the view tree depth first and prints each non-empty TextView text, including buttons,
     * since they are TextViews. A view that is hidden or has no visible area on screen is skipped
     * together with all its children.
     */
    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
