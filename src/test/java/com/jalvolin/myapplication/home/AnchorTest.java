/*
 * Robolectric tests drive the anchor screens against the HomeBaseTest server: the detail page, the
 * vertical cover-video slides, the call checks, and two dialogs. Each test signs in with
 * login(...) and opens screens through intents that carry a sellerId. It waits with waitUntil for
 * server data to fill the views, then inspects started intents, toasts and sent messages. newUser
 * registers a zero-balance account through direct HTTP calls, and answer(...) can delay a server
 * reply so the test controls when data arrives relative to user actions. Some state carries from
 * one step to the next within a test: permissions, stored preferences and whether the guide was
 * shown.
 */
package com.jalvolin.myapplication.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.VideoTalk.VideoTalkActivity;
import com.jalvolin.myapplication.anchorhome.AnchorDetailActivity;
import com.jalvolin.myapplication.anchorhome.MediaTypeDialogFragment;
import com.jalvolin.myapplication.anchorintroduce.AnchorIntroduceListActivity;
import com.jalvolin.myapplication.config.Constants;
import com.jalvolin.myapplication.databinding.FragmentSlideBinding;
import com.jalvolin.myapplication.message.VideoStateMessageContent;
import com.jalvolin.myapplication.view.VerticalViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import cn.jzvd.Jzvd;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AnchorTest extends HomeBaseTest {

    private static <T extends FragmentActivity> T open(Class<T> cls, String sellerId) {
        // Builds the activity with an explicit intent that carries sellerId and runs it through
        // setup(), which creates, starts and resumes it.
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("sellerId", sellerId)).setup().get();
    }

    private static AnchorDetailActivity anchorPage(String sellerId) {
        AnchorDetailActivity page = open(AnchorDetailActivity.class, sellerId);
        // A non-empty anchor name marks that the detail data has come back from the server, so
        // callers can read the other fields at once.
        waitUntil(() -> text(page.getWindow().getDecorView(), R.id.anchor_name).length() > 0);
        return page;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static FragmentSlideBinding slide(FragmentActivity slides, int page) {
        // Indexes getFragments() in the order the fragment manager keeps them, which these tests
        // treat as slide order; it returns the data binding attached to that fragment's view.
        return DataBindingUtil.getBinding(slides.getSupportFragmentManager().getFragments().get(page).getView());
    }

    private static void grantCalls() {
        // Granting the video-call permission set lets a call click go on to the call checks
        // instead of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(VideoTalkActivity.VIDEO_CALL_PERMISSIONS);
    }

    private static void toast(String text) {
        // Waits for the expected text, then resets the toast record so the next toast(...) call
        // cannot match an old toast.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    private String post(String path, String json) throws IOException {
        // Sends a blocking JSON POST to the test server and returns the body as a string; it is
        // used only for setup outside the app.
        return new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().body().string();
    }

    /** Registers a new user on the server (balance 0) and returns its id. */
    private String newUser() throws IOException {
        post("sys/sendSms.html", "{\"phone\":\"13700000001\",\"sendType\":\"reg\"}");
        // Registers with the SMS code the server last issued for this phone. If the regex finds no
        // userId, replaceAll returns the whole body unchanged.
        return post("user/regist.html", "{\"phone\":\"13700000001\",\"passWord\":\"123456\",\"code\":\""
                + server.lastSmsCode("13700000001") + "\"}").replaceAll(".*\"userId\":\"(\\d+)\".*", "$1");
    }

    @Test
    public void anchorPageShowsTheAnchorAndOpensItsVideosChatAndCall() {
        login("20001");
        grantCalls();
        AnchorDetailActivity page = anchorPage("10002");
        View root = page.getWindow().getDecorView();
        assertEquals("安琪", text(root, R.id.anchor_name));
        assertEquals("空闲", text(root, R.id.anchor_status));
        assertEquals("北京", text(root, R.id.anchor_city));
        assertEquals("舞蹈老师", text(root, R.id.anchor_brief));
        RecyclerView photos = page.findViewById(R.id.anchor_photos);
        // Lays out the page so the RecyclerView creates its item views; the server data yields
        // three photos.
        layout(page);
        assertEquals(3, photos.getChildCount());
        photos.getChildAt(0).performClick();
        // A photo click opens the cover-video slides for the same anchor.
        assertEquals("10002", started(page, AnchorIntroduceListActivity.class).getStringExtra("sellerId"));

        page.findViewById(R.id.anchor_letter).performClick();
        // The chat screen is opened by a URI that carries the anchor's id as targetId and the
        // anchor's name as title.
        Uri chat = next(page).getData();
        assertEquals("10002", chat.getQueryParameter("targetId"));
        assertEquals("安琪", chat.getQueryParameter("title"));

        page.findViewById(R.id.anchor_video).performClick();
        Intent call = started(page, VideoTalkActivity.class);
        assertEquals("10002", call.getStringExtra("targetId"));
        // roomName is the caller's own user id, 20001.
        assertEquals("20001", call.getStringExtra("roomName"));
        assertEquals("video", call.getStringExtra("type"));
        assertEquals("outgoing_call", call.getStringExtra("callType"));
        // The call also sends the anchor a video-state message with the same room and type.
        VideoStateMessageContent sent = (VideoStateMessageContent) lastMessage("10002");
        assertEquals("20001", sent.getRoomName());
        assertEquals("video", sent.getType());
    }

    @Test
    public void coverVideosShowAnAnchorPerSlideWithChatCallAndGuideOnce() throws Exception {
        login("20001");
        AnchorIntroduceListActivity slides = open(AnchorIntroduceListActivity.class, "10001");
        View guide = slides.findViewById(R.id.guide);
        // The guide is shown on the first open and hidden by a click. A later open, checked at the
        // end of this test, keeps it hidden.
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());

        FragmentSlideBinding first = slide(slides, 0);
        waitUntil(() -> first.name.getText().toString().equals("小雨"));
        assertEquals("空闲", first.status.getText().toString());
        // Child 4 of rlName holds the city and child 5 opens chat, so reordering that layout
        // breaks both lookups.
        assertEquals("上海", ((TextView) first.rlName.getChildAt(4)).getText().toString());
        assertEquals("喜欢唱歌和旅行", first.des.getText().toString());
        assertEquals(2, first.tagsList.getAdapter().getItemCount());
        // The button first shows the video price (30). The audio switch below changes it to the
        // audio price (20).
        assertEquals("视频聊天 (30钻石/分钟)", first.chat.getText().toString());
        assertEquals(server.baseUrl() + "video/10001.mp4", first.videoPlayer.jzDataSource.getCurrentUrl().toString());
        assertTrue(first.videoPlayer.jzDataSource.looping);
        // The cover video comes from the server's video/<sellerId>.mp4, loops, and is preparing
        // because this slide was still shown when its data arrived.
        assertEquals(Jzvd.CURRENT_STATE_PREPARING, first.videoPlayer.currentState);

        first.audio.performClick();
        waitUntil(() -> first.chat.getText().toString().equals("语音聊天 (20钻石/分钟)"));
        first.chat.performClick();
        Intent call = started(slides, VideoTalkActivity.class);
        assertEquals("10001", call.getStringExtra("targetId"));
        assertEquals("audio", call.getStringExtra("type"));
        first.head.performClick();
        assertEquals("10001", started(slides, AnchorDetailActivity.class).getStringExtra("sellerId"));
        first.rlName.getChildAt(5).performClick();
        assertEquals("10001", next(slides).getData().getQueryParameter("targetId"));
        long t = SystemClock.uptimeMillis();
        // A short leftward drag on the player, from 400 to 100 in 100 ms, opens the anchor's
        // detail page.
        first.videoPlayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
        first.videoPlayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        assertEquals("10001", started(slides, AnchorDetailActivity.class).getStringExtra("sellerId"));

        // swiping up shows the next anchor in turn (the page after the next was preloaded)
        VerticalViewPager pager = slides.findViewById(R.id.viewPager);
        // Reads ViewPager's private fling distance by reflection; the pager must set it to 10 so
        // that short drags still fling.
        Field fling = ViewPager.class.getDeclaredField("mFlingDistance"); // lowered for short drags
        fling.setAccessible(true);
        assertEquals(10, fling.get(pager));
        pager.setCurrentItem(1);
        // After moving to slide 1, three fragments must exist and the third must already show the
        // next anchor.
        waitUntil(() -> slides.getSupportFragmentManager().getFragments().size() == 3
                && slide(slides, 2).name.getText().toString().equals("安琪"));
        ((ViewGroup) first.getRoot()).getChildAt(1).performClick();
        assertTrue(slides.isFinishing());

        AnchorIntroduceListActivity again = open(AnchorIntroduceListActivity.class, "10002");
        assertEquals(View.GONE, again.findViewById(R.id.guide).getVisibility());
    }

    @Test
    public void aSlideLeftBeforeItsVideoArrivesStaysStillAndAnEdgeSwipeCloses() throws Exception {
        login("20001");
        CountDownLatch left = new CountDownLatch(1);
        // Holds the cover reply for the first slide until the latch opens, then lets the server
        // answer normally.
        answer("/" + Constants.getAnchorCover, ex -> {
            try {
                left.await(); // the first slide's answer comes once the user has moved on
            } catch (InterruptedException e) {
                // The wait is interrupted only if the test thread is torn down; wrapping it as an
                // IOException lets it leave the handler.
                throw new IOException(e);
            }
            server.handle(ex);
        });
        AnchorIntroduceListActivity slides = open(AnchorIntroduceListActivity.class, "10001");
        ((VerticalViewPager) slides.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The pager has already moved to slide 1 when the first slide's data is released.
        left.countDown();
        FragmentSlideBinding first = slide(slides, 0);
        waitUntil(() -> first.name.getText().toString().equals("小雨"));
        assertEquals(server.baseUrl() + "video/10001.mp4", first.videoPlayer.jzDataSource.getCurrentUrl().toString());
        // Data that arrives after its slide was left sets the video source but does not start
        // playback, so the state stays NORMAL.
        assertEquals(Jzvd.CURRENT_STATE_NORMAL, first.videoPlayer.currentState);

        View decor = slides.getWindow().getDecorView();
        // Lays the window out so the decor view has a size and touch coordinates map onto it.
        layout(slides);
        long t = SystemClock.uptimeMillis();
        // Edge swipe trace: down at x=5 near the left edge, moves to 100 and 300, then up at 470
        // within 150 ms, which finishes the screen.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 300, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 300, 300, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 470, 300, 0));
        assertTrue(slides.isFinishing());
    }

    @Test
    public void callCheckRefusesDndAndBusyAnchorsOffersPayAndBarsTheSameIdentity() throws IOException {
        grantCalls();
        login("20001");
        // Anchor 10003 refuses calls with a do-not-disturb toast, and anchor 10004 with a busy
        // toast.
        anchorPage("10003").findViewById(R.id.anchor_video).performClick();
        toast("对方设置了勿扰，无法通话");
        anchorPage("10004").findViewById(R.id.anchor_video).performClick();
        toast("对方现在正忙，无法通话");

        login(newUser());
        AnchorDetailActivity poor = anchorPage("10002");
        poor.findViewById(R.id.anchor_video).performClick();
        // A new user has a balance of 0, so the call shows the "pay" dialog and starts no
        // activity.
        waitUntil(() -> poor.getSupportFragmentManager().findFragmentByTag("pay") != null);
        assertNull(shadowOf(poor).getNextStartedActivity());

        login("10001");
        // Signed in as 10001 with identity "2": the detail page and the slides refuse the call,
        // each with its own toast.
        prefs().setString("identity", "2");
        anchorPage("10002").findViewById(R.id.anchor_video).performClick();
        toast("暂无法和该用户聊天");
        AnchorIntroduceListActivity slides = open(AnchorIntroduceListActivity.class, "10002");
        FragmentSlideBinding slide = slide(slides, 0);
        // Waits until the slide's name field has text, meaning its server data has arrived.
        waitUntil(() -> slide.name.length() > 0);
        slide.chat.performClick();
        toast("主播之间暂不支持音视频聊天");
    }

    @Test
    public void callTypeDialogShowsBothPricesCallsAndCloses() {
        grantCalls();
        login("20001");
        AnchorDetailActivity page = anchorPage("10002");
        Bundle args = new Bundle();
        // The prices come from these string arguments and appear in the button labels with the
        // per-minute unit.
        args.putString("videoMoney", "40");
        args.putString("voiceMoney", "25");
        args.putString("sellerUid", "10002");
        DialogFragment dialog = new MediaTypeDialogFragment();
        dialog.setArguments(args);
        dialog.show(page.getSupportFragmentManager(), "media");
        waitUntil(dialog::isResumed);
        View view = dialog.getView();
        assertEquals("视频通话 (40钻石/分钟)", text(view, R.id.media_video));
        assertEquals("语音通话 (25钻石/分钟)", text(view, R.id.media_audio));
        view.findViewById(R.id.media_audio).performClick();
        Intent call = started(page, VideoTalkActivity.class);
        assertEquals("audio", call.getStringExtra("type"));
        assertEquals("10002", call.getStringExtra("targetId"));
        // Choosing a call type also removes the dialog.
        assertFalse(dialog.isAdded());

        // Shows a fresh instance with the same arguments under the same tag to check the cancel
        // path.
        DialogFragment again = new MediaTypeDialogFragment();
        again.setArguments(args);
        again.show(page.getSupportFragmentManager(), "media");
        waitUntil(again::isResumed);
        again.getView().findViewById(R.id.media_cancel).performClick();
        // Dismissal may finish later than the click, so the test waits for the dialog to be
        // removed.
        waitUntil(() -> !again.isAdded());
    }

    @Test
    public void recommendDialogListsOtherFreeAnchorsAndOpensOne() {
        login("20001");
        // The server refuses the cover for this id, so the screen shows the recommend dialog under
        // the tag "AnchorIntroduce".
        AnchorIntroduceListActivity slides = open(AnchorIntroduceListActivity.class, "20001"); // no anchor: the cover is refused
        waitUntil(() -> slides.getSupportFragmentManager().findFragmentByTag("AnchorIntroduce") != null);
        DialogFragment dialog = (DialogFragment) slides.getSupportFragmentManager().findFragmentByTag("AnchorIntroduce");
        RecyclerView list = dialog.getView().findViewById(R.id.recommend_list);
        // Waits for the adapter to be attached and filled with the four anchors the server lists.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        View window = dialog.getDialog().getWindow().getDecorView();
        // Measures the dialog window at 480 wide and at most 800 tall, then lays it out so the
        // list creates its rows for clicking.
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, 480, window.getMeasuredHeight());
        assertEquals("安琪", text(list.getChildAt(1), R.id.anchor_name));
        // The second row is anchor 10002, and clicking it opens that anchor's detail page.
        list.getChildAt(1).performClick();
        assertEquals("10002", started(slides, AnchorDetailActivity.class).getStringExtra("sellerId"));
    }
}
