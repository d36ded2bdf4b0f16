package com.jalvolin.myapplication;

import android.os.Looper;

import com.jalvolin.myapplication.app.AppManager;
import com.jalvolin.myapplication.app.MyApplication;

import butterknife.internal.DebouncingOnClickListener;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: each test gets a fresh server stand-in on 127.0.0.1, always on the same
 * port so that the app's clients keep their base URL; after it, the screens it left open are
 * closed and the event bus is emptied, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static int port;
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(port);
        String base = server.baseUrl();
        port = Integer.parseInt(base.replaceAll(".*:(\\d+)/$", "$1"));
        System.setProperty("baseUrl", base);
        System.setProperty("ossEndpoint", base.substring(0, base.length() - 1));
        MyApplication.videoChatSwitch = true; // as a new process has it
    }

    @After
    public void stopServer() throws Exception {
        AppManager.getAppManager().AppExit(null);
        server.stop();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.set(null, true); // a tap's pending re-enable dies with the test's looper
    }

    /** Has the server stand-in answer this path with the handler instead of itself. */
    protected void answer(String path, HttpHandler handler) throws Exception {
        Field http = StubServer.class.getDeclaredField("http");
        http.setAccessible(true);
        ((HttpServer) http.get(server)).createContext(path, handler);
    }

    /**
     * Runs the main looper until the condition holds, letting server replies arrive (10 s at most).
     */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not reached");
    }
}
