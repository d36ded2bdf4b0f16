/*
 * Drives the home tab of the main screen against the stub server. It covers paging, refresh and
 * the empty and offline states of the anchor list, then the banner, the match entry and the
 * pop-ups, and how the hide flag and the signed-in identity change them. Each test builds
 * MainActivity and waits for server replies through waitUntil or answered(). It checks the screen
 * an action starts with started(), which skips permission requests. Tests that stop or replace the
 * shared server start one on the same port again before they end, so later tests find it running.
 */
package com.jalvolin.myapplication.home;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.VideoTalk.VideoTalkActivity;
import com.jalvolin.myapplication.activity.LoginSplashActivity;
import com.jalvolin.myapplication.activity.MainActivity;
import com.jalvolin.myapplication.activity.PhoneRegisteredActivity;
import com.jalvolin.myapplication.activity.WebViewActivity;
import com.jalvolin.myapplication.anchorhome.AnchorDetailActivity;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.fragment.MeetFragment;
import com.jalvolin.myapplication.match.MatchActivity;
import com.jalvolin.myapplication.wallet.RechargeActivity;
import com.jalvolin.myapplication.wallet.member.RechargeMemberActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends HomeBaseTest {

    /**
     * Reads the name shown in the row at adapter position i; findViewByPosition gives null for a
     * row that is not laid out, so the window must be laid out first, as layout(main) does before
     * the first call.
     */
    private static String name(RecyclerView list, int i) {
        return ((TextView) list.getLayoutManager().findViewByPosition(i).findViewById(R.id.anchor_name)).getText().toString();
    }

    /**
     * The home tab is the first child fragment of the first MeetFragment found; an empty child
     * list throws IndexOutOfBoundsException rather than the AssertionError below.
     */
    private static Fragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeetFragment) {
                return f.getChildFragmentManager().getFragments().get(0);
            }
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Looks a dialog fragment up by tag in the home tab's child manager and returns its dialog's
     * window root; an absent tag gives null and so a NullPointerException, which is why the
     * free-chat check waits for the tag first.
     */
    private static View popUp(MainActivity main, String tag) {
        return ((DialogFragment) home(main).getChildFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /**
     * The banner's first child is its ViewPager; the item for the position is built straight from
     * the pager adapter and clicked, so the tap does not depend on which page is on screen.
     */
    private static void tapBanner(MainActivity main, int position) {
        ViewPager pager = (ViewPager) ((Banner) main.findViewById(R.id.sign_banner)).getChildAt(0);
        ((View) pager.getAdapter().instantiateItem(pager, position)).performClick();
    }

    @Test
    public void homeListPagesRefreshesHidesTabsOnScrollAndOpensAnAnchor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        // The test expects the first page to hold four anchors and the second page two more, six
        // in all.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        refresh.autoLoadmore();
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        refresh.autoLoadmore(); // page 3 is empty: the list stays
        // answered() waits for the progress dialog to close, so the count below is checked after
        // the reply to the empty page rather than before it.
        answered();
        assertEquals(6, list.getAdapter().getItemCount());
        refresh.autoRefresh();
        // Refresh drops the paged rows and loads page one again, back to four; waiting on
        // isRefreshing keeps the layout below from racing the end of the refresh.
        waitUntil(() -> list.getAdapter().getItemCount() == 4 && !refresh.isRefreshing());
        layout(main);
        assertEquals("小雨", name(list, 0));
        assertEquals(View.GONE, main.findViewById(R.id.no_data).getVisibility());

        View tabs = main.findViewById(R.id.main_tab_Layout);
        NestedScrollView scroll = main.findViewById(R.id.anchor_nested_scroll);
        // At an offset of 100 the tab bar hides and the status-bar strip shows; at 20 both switch
        // back, so the threshold lies between these two offsets.
        scroll.scrollTo(0, 100);
        assertEquals(View.GONE, tabs.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.meet_status_bar).getVisibility());
        scroll.scrollTo(0, 20);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.meet_status_bar).getVisibility());

        // Row 1 is the second anchor, whose click carries its id as sellerId.
        list.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals("10002", started(main, AnchorDetailActivity.class).getStringExtra("sellerId"));

        server.stop(); // a refresh that gets no answer leaves no stale rows behind
        refresh.autoRefresh();
        // With the server down no reply comes, so the check runs after a fixed 100 ms of looper
        // time instead of on a wait condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, list.getChildCount());
        startServer();
    }

    @Test
    public void emptyAndOfflineListsReloadOnTap() throws Exception {
        // The port is read before the server stops so the bare HttpServer, and later the restored
        // stub, bind the address the app already calls.
        int port = port();
        server.stop();
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Every path answers with the same empty list, so the load succeeds but has no anchors to
        // show.
        empty.createContext("/", ex -> {
            byte[] b = "{\"state\":200,\"data\":{\"list\":[]},\"_hide\":\"0\",\"identity\":\"1\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        empty.start();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the app see itself offline; the original info is kept so it
        // can be restored later.
        shadowOf(cm).setActiveNetworkInfo(null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View noData = main.findViewById(R.id.no_data), offline = main.findViewById(R.id.no_network_view);
        // The first load, made with no network, is expected to show both the no-data view and the
        // offline view.
        waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, offline.getVisibility());
        // Toasts are reset before each action so the latest toast text is the one that action
        // raised.
        ShadowToast.reset();
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();
        assertEquals("网络不可用,请检查网络设置", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        main.findViewById(R.id.refresh_btn).performClick();
        assertEquals("网络不可用,请检查网络设置", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(network);
        waitUntil(() -> true);
        main.findViewById(R.id.refresh_btn).performClick();
        // The tap hides the no-data view at once, and the empty reply shows it again once
        // answered() returns.
        assertEquals(View.GONE, noData.getVisibility());
        answered();
        assertEquals(View.VISIBLE, noData.getVisibility());

        // stop(0) frees the port at once so the stub server can bind it; a tap on the no-data view
        // itself then reloads the four rows.
        empty.stop(0);
        server = StubServer.start(port);
        noData.performClick();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals(View.GONE, offline.getVisibility());
    }

    @Test
    public void showsFillTheBannerTheMatchEntryAndThePopUps() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.sign_banner).getVisibility() == View.VISIBLE);
        // The identity comes from the server reply and is stored in the prefs; "1" here, while the
        // anchor in the last test gets "2".
        assertEquals("1", prefs().getString("identity", ""));
        View match = main.findViewById(R.id.recharge_activity_img);
        assertEquals(View.VISIBLE, match.getVisibility());
        match.performClick();
        started(main, MatchActivity.class);
        // The pop-up's image leads a user who is not signed in to PhoneRegisteredActivity.
        popUp(main, "ActivityDialog").findViewById(R.id.activity_image).performClick();
        started(main, PhoneRegisteredActivity.class);

        // Position 0 opens the notice page under the server's base URL in a web view.
        tapBanner(main, 0);
        assertEquals(server.baseUrl() + "h5/notice.html", started(main, WebViewActivity.class).getStringExtra("url"));
        // Position 2 needs a signed-in user: before login() it leads to the login splash, after it
        // the same tap opens recharge.
        tapBanner(main, 2);
        started(main, LoginSplashActivity.class);
        login("20001");
        tapBanner(main, 2);
        started(main, RechargeActivity.class);
        tapBanner(main, 3);
        started(main, RechargeMemberActivity.class);
        tapBanner(main, 4);
        assertEquals("10001", started(main, AnchorDetailActivity.class).getStringExtra("sellerId"));

        // a signed-in user is offered free chats with up to three anchors
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();
        waitUntil(() -> home(main).getChildFragmentManager().findFragmentByTag("freeChatDialog") != null);
        View free = popUp(main, "freeChatDialog");
        assertEquals("安琪", ((TextView) free.findViewById(R.id.user_name_two)).getText());
        // Granting the call permissions first lets the avatar tap go on to the call screen instead
        // of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(VideoTalkActivity.VIDEO_CALL_PERMISSIONS);
        free.findViewById(R.id.user_avatar_two).performClick();
        // The second avatar belongs to anchor 10002, the same slot whose name was checked above.
        assertEquals("10002", started(main, VideoTalkActivity.class).getStringExtra("targetId"));
    }

    @Test
    public void hiddenVideoChatDropsBannerAndPopUpsAndAnchorsGetNoMatchEntry() {
        server.setHide(true);
        login("10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The stored identity turning "2" shows the reply has been handled, so it is the wait
        // condition before the hidden-state checks.
        waitUntil(() -> "2".equals(prefs().getString("identity", "")));
        assertFalse(MyApplication.videoChatSwitch);
        assertEquals(View.GONE, main.findViewById(R.id.sign_banner).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recharge_activity_img).getVisibility());
        assertNull(home(main).getChildFragmentManager().findFragmentByTag("freeChatDialog"));
    }
}
