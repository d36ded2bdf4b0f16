/*
 * Robolectric tests drive MainActivity through four behaviours: the tab bar with its Lottie icons
 * and its pager that ignores swipes, the double back press that exits, network-change toasts, and
 * location updates with permission requests. Each test builds a fresh activity with setup() and
 * checks the results through shadows of toasts, started intents, receivers and the location
 * manager. Some state lives outside one activity and persists across these steps: the stored
 * userId, granted permissions and the static MyApplication.videoChatSwitch. The tests set that
 * state before building or acting, and restore the static flag right after setup.
 */
package com.jalvolin.myapplication.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalvolin.myapplication.AppTest;
import com.jalvolin.myapplication.NetWork.NetConnectionReceiver;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.app.AppManager;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.jalvolin.myapplication.view.viewpager.SViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * Assumes tab i exists and has a custom view; otherwise the chained calls throw a
     * NullPointerException rather than failing an assertion.
     */
    private static View tab(TabLayout tabs, int i, int id) {
        return tabs.getTabAt(i).getCustomView().findViewById(id);
    }

    /** The chosen tab is in themeColor and plays; the others are grey on frame 0. */
    private static void assertChosen(MainActivity main, TabLayout tabs, int chosen) {
        // The tab count is fixed at four here, so adding or removing a tab means changing this
        // loop and the wait loop in the first test.
        for (int i = 0; i < 4; i++) {
            LottieAnimationView icon = (LottieAnimationView) tab(tabs, i, R.id.lottie_animation_view);
            // Expected colour is themeColor for the chosen index and title_bar_title_color for
            // every other tab.
            int color = main.getResources().getColor(i == chosen ? R.color.themeColor : R.color.title_bar_title_color);
            assertEquals(color, ((TextView) tab(tabs, i, R.id.name)).getCurrentTextColor());
            // Either condition passes, so the check holds whether the animation is still running
            // or has already run to a nonzero frame when it is read.
            if (i == chosen) assertTrue(icon.isAnimating() || icon.getProgress() > 0); // playing or played
            else assertEquals(0f, icon.getProgress(), 0f);
        }
    }

    @Test
    public void tabsOpenTheirPagesWithLottieIconsAndNoSwipe() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_main_tab_layout);
        SViewPager pager = main.findViewById(R.id.tab_main_viewPager);
        // Waits until all four icons have a composition, because assertChosen reads icon progress
        // and must not run before the icons are loaded.
        waitUntil(() -> {
            for (int i = 0; i < 4; i++) {
                if (((LottieAnimationView) tab(tabs, i, R.id.lottie_animation_view)).getComposition() == null) return false;
            }
            return true;
        });
        assertChosen(main, tabs, 0);

        // A guest is sent to log in and stays on the first page.
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        // getNextStartedActivity removes the intent it returns, so later checks in this test see
        // only intents started after this point.
        assertEquals(LoginSplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, pager.getCurrentItem());

        // With a userId stored, the next tab click is handled as a signed-in user, so page 2 opens
        // instead of the login screen.
        SharedPreferencesDB.getInstance(main).setString("userId", "20001");
        ((View) tabs.getTabAt(2).getCustomView().getParent()).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertChosen(main, tabs, 2);

        // A swipe to the left does not turn the page.
        long t = SystemClock.uptimeMillis();
        // Gesture trace: down at x=300, then seven moves at 280, 240, … 40, each 10 ms apart, then
        // up at x=0; on a pager that allowed swiping, this leftward drag would be enough to turn
        // the page.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        for (int x = 280; x > 0; x -= 40) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 0, 200, 0));
        // Runs queued main-thread work, such as a scroll settle, so the page index is read only
        // after it would have changed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
    }

    private static void back(MainActivity main) {
        // Also asserts that onKeyDown reports the back key as handled.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesTheApp() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        back(main);
        // The first press only shows a toast and does not finish the activity.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // Sleeps past the two-second window named by the test, so the next press counts as a first
        // press again and shows a second toast instead of closing.
        Thread.sleep(2100);
        back(main);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        back(main);
        // The third press comes right after the second, inside the window, so the activity
        // finishes.
        assertTrue(main.isFinishing());
        // Finishing also removes the activity from AppManager, which is left with no current
        // activity.
        assertNull(AppManager.getAppManager().currentActivity());
    }

    /**
     * Sets the active network to a connected Wi-Fi or to none, broadcasts CONNECTIVITY_ACTION, and
     * idles the main looper so registered receivers run before the helper returns.
     */
    private static void network(boolean on) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void networkChangesReachMainActivityOnlyWhenTheStateChanges() {
        ShadowBuild.setManufacturer("OPPO");
        // No active network at launch, which produces the start-up toast checked below.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("目前没有网络,请检查网络设置", ShadowToast.getTextOfLatestToast());

        network(false); // the app started online: a change
        assertEquals("网络不可用,请检查网络设置", ShadowToast.getTextOfLatestToast());
        network(false);
        network(true);
        // Toast count so far: one at launch and one for the first loss; the repeated loss adds
        // none and regaining the network adds none, so the count is still 2.
        assertEquals(2, ShadowToast.shownToastCount());
        network(false);
        assertEquals(3, ShadowToast.shownToastCount());

        controller.pause().stop().destroy();
        // After destroy, no NetConnectionReceiver may remain registered with the application.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof NetConnectionReceiver));
    }

    private static List<String> asked(android.app.Activity activity) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Every permission request checked in this test must use request code 123.
        assertEquals(123, request.requestCode);
        return Arrays.asList(request.requestedPermissions);
    }

    @Test
    public void locationFollowsTheMainScreenAndScreensAskForPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        List<String> calls = Arrays.asList(Manifest.permission.CALL_PHONE, Manifest.permission.PROCESS_OUTGOING_CALLS);

        // Not yet allowed to locate: nothing is asked of the location service.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Without the location permission, no location listener is registered, yet the call
        // permissions are still requested.
        assertTrue(location.getRequestLocationUpdateListeners().isEmpty());
        assertTrue(asked(controller.get()).containsAll(calls));
        controller.pause().stop().destroy();

        // Allowed, with video chat off: updates from the network provider until the screen closes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // videoChatSwitch is static and outlives this activity, so it is false only while setup
        // runs and is set back to true at once.
        MyApplication.videoChatSwitch = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MyApplication.videoChatSwitch = true;
        // With the permission granted and the provider enabled, exactly one listener is
        // registered, on the network provider.
        assertEquals(1, location.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
        List<String> asked = asked(controller.get());
        // With video chat off, the request holds 11 permissions and neither call permission.
        assertEquals(11, asked.size());
        assertFalse(asked.contains(calls.get(0)) || asked.contains(calls.get(1)));
        controller.pause().stop().destroy();
        // Destroying the screen removes its location listener.
        assertTrue(location.getRequestLocationUpdateListeners().isEmpty());

        PerfectInformationActivity perfect = Robolectric.buildActivity(PerfectInformationActivity.class,
                new Intent().putExtra("gender", "1")).setup().get();
        // Both checks read the same last request: 13 permissions, including both call permissions.
        assertEquals(13, asked(perfect).size());
        assertTrue(asked(perfect).containsAll(calls));
    }
}
