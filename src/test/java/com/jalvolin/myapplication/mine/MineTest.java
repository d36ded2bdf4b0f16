/*
 * Exercises the Mine tab of MainActivity and the screens it leads to, against the test server
 * reached through the inherited server field. openMine stores a userId, builds MainActivity,
 * selects tab 3 and waits until the profile has loaded; every test must call it or build its own
 * activity first. After that, tap clicks a view and returns the Intent that main started, and open
 * checks that Intent's target class and string extras before building the activity from it. post
 * writes to the server directly, so a later refresh can show changes made elsewhere. Events
 * records EventBus messages for the tests that check what was broadcast.
 */
package com.jalvolin.myapplication.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvolin.myapplication.AppTest;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.LoginSplashActivity;
import com.jalvolin.myapplication.activity.MainActivity;
import com.jalvolin.myapplication.activity.WebViewActivity;
import com.jalvolin.myapplication.anchorhome.AnchorDetailActivity;
import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.backpack.MyBackpackActivity;
import com.jalvolin.myapplication.beauty.beautypreview.FUBeautyActivity;
import com.jalvolin.myapplication.data.RspShare;
import com.jalvolin.myapplication.databinding.NewTitleBarBinding;
import com.jalvolin.myapplication.mine.model.MineModel;
import com.jalvolin.myapplication.mine.viewmodel.EditNickNameViewModel;
import com.jalvolin.myapplication.mine.viewmodel.MineViewModel;
import com.jalvolin.myapplication.moment.MyMomentActivity;
import com.jalvolin.myapplication.task.PriceSettingActivity;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.jalvolin.myapplication.verify.VerifyActivity;
import com.jalvolin.myapplication.wallet.RechargeActivity;
import com.jalvolin.myapplication.wallet.WalletActivity;
import com.jalvolin.myapplication.wallet.anchor.AnchorWalletActivity;
import com.jalvolin.myapplication.wallet.member.RechargeMemberActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.ImTokens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTest {
    /**
     * Set by openMine; tap and the permission checks read started activities from this activity's
     * shadow.
     */
    private MainActivity main;
    /**
     * Root view of the Mine tab, which the refresh tests cast to SmartRefreshLayout.
     */
    private View mine;

    /** Logs the user in (as the login screens leave it), starts the app and opens the Mine tab. */
    private void openMine(String userId) {
        // Written before the activity is built, so the screen starts already signed in as userId.
        prefs().setString("userId", userId);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_main_tab_layout);
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();
        // Two getParent calls climb from R.id.ll_mine to the tab root, so tests depend on that
        // nesting staying the same.
        mine = (View) main.findViewById(R.id.ll_mine).getParent().getParent();
        // The subtitle ends with the id once the profile has arrived, for example "新生ID:20001" for
        // user 20001, so later assertions read loaded data.
        waitUntil(() -> text(R.id.user_subtitle).endsWith(userId));
        shadowOf(main).clearNextStartedActivities(); // the start's permission request
    }

    private static SharedPreferencesDB prefs() {
        return SharedPreferencesDB.getInstance(RuntimeEnvironment.getApplication());
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /** The view showing this text under root, or null. */
    private static TextView find(View root, String s) {
        // Depth-first search that matches only when a TextView's text equals s exactly. Children
        // are searched in order and the first match wins, so a duplicated label resolves to the
        // one earliest in layout order.
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) return (TextView) root;
        // The loop stops at once for leaf views, because only a ViewGroup has children.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = find(((ViewGroup) root).getChildAt(i), s);
            if (t != null) return t;
        }
        return null;
    }

    /** The row (parent) holding the label, as a user taps it. */
    private static View row(View root, String label) {
        // If the label is absent, find returns null and this call throws NullPointerException,
        // which fails the test at the lookup.
        return (View) find(root, label).getParent();
    }

    private static boolean shown(View v) {
        // Walks up through View parents and stops at the first parent that is not a View. A view
        // counts as shown only if it and every such ancestor are VISIBLE, so GONE or INVISIBLE
        // anywhere above hides it. A null v skips the loop and returns true.
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    /** Taps the view and returns the screen it started. */
    private Intent tap(View v) {
        // Returns null when the click started nothing, which the tests check with assertNull, as
        // for the do-not-disturb row.
        v.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** A finger's tap on the view. */
    private static void touch(View v) {
        // Both events share the down time t, with the up event stamped 50 ms later. Both hit the
        // view's centre, so the pair reads as a single tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        // Advancing the main looper by one second lets work posted by the touch run before the
        // test continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String title(Activity a) {
        // Reads child 1 of the R.id.title bar as the title text; child 0 is the control that
        // finishes AboutActivity in its test.
        return ((TextView) ((ViewGroup) a.findViewById(R.id.title)).getChildAt(1)).getText().toString();
    }

    /** Checks the started screen and its extras, then opens it. */
    private static Activity open(Intent i, Class<? extends Activity> cls, String... extras) {
        // Compares class names, so the Intent must carry an explicit component; with an implicit
        // one, getComponent() is null and this line throws.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // extras are read as name/value pairs, two at a time. For example, ("type", "2") checks
        // that getStringExtra("type") is "2", and a null value requires the extra to be absent or
        // null. An odd count throws ArrayIndexOutOfBoundsException on the last name.
        for (int k = 0; k < extras.length; k += 2) assertEquals(extras[k + 1], i.getStringExtra(extras[k]));
        // The activity is built from the same Intent, so it receives the extras just checked.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** A request to the server stand-in as another client would send it. */
    private String post(String path, String json) {
        try {
            // Joins baseUrl and a path with no leading slash, so the base URL must end in a slash;
            // the avatar URLs in the tests are built the same way.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            // Enabling output makes HttpURLConnection send the body, which turns the request into
            // a POST.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) {
                o.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Reading the input stream sends the request and waits for the answer; an error status
            // of 400 or above throws IOException here.
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            // Rethrown as an unchecked exception so that waitUntil lambdas can call post directly.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Subscriber for the default EventBus; on() records every EventMessage in the order it
     * arrives.
     */
    public static class Events {
        final List<EventMessage> got = new ArrayList<>();

        @Subscribe
        public void on(EventMessage m) {
            got.add(m);
        }

        EventMessage last(String tag) {
            EventMessage r = null;
            // Scans to the end, so the latest message with the tag wins; returns null when none
            // matched.
            for (EventMessage m : got) if (m.getTag().equals(tag)) r = m;
            return r;
        }
    }

    @Test
    public void mineTabShowsTheProfileAndPullToRefreshReloadsIt() {
        // User 20001 gets the user variant of the tab: profile fields, counters, stored
        // preferences and the global video-chat flag, then a server-side rename shown after a
        // pull-to-refresh.
        openMine("20001");
        assertEquals("测试用户", text(R.id.user_name));
        assertEquals("新生ID:20001", text(R.id.user_subtitle));
        assertEquals(0xFF4A90E2, ((GradientDrawable) ((ImageView) mine.findViewById(R.id.sex_type)).getDrawable()).getColor().getDefaultColor());
        assertEquals("0", ((TextView) ((ViewGroup) row(mine, "关注")).getChildAt(0)).getText());
        assertEquals("0", ((TextView) ((ViewGroup) row(mine, "动态")).getChildAt(0)).getText());
        // the user variant: album count and diamonds, the recharge entry, no rating
        assertEquals("0", ((TextView) ((ViewGroup) row(mine, "相册")).getChildAt(0)).getText());
        assertEquals("500", ((TextView) ((ViewGroup) row(mine, "钻石")).getChildAt(0)).getText());
        assertTrue(shown(find(mine, "充值")));
        assertFalse(shown(find(mine, "综合评分")));
        // Loading the profile also writes these preferences. Each read uses a default that differs
        // from the expected value, such as true for disturb, so a missing write fails.
        assertEquals("20001", prefs().getString("userSellerId", ""));
        assertEquals("13800000001", prefs().getString("phone", ""));
        assertEquals("m,w", prefs().getString("bindStr", ""));
        assertFalse(prefs().getBoolean("disturb", true));
        assertTrue(MyApplication.videoChatSwitch);

        // The rename goes straight to the server, so only the refresh can bring the new name onto
        // the screen.
        post("account/edit.html", "{\"userId\":\"20001\",\"nickName\":\"新名字\"}");
        ((SmartRefreshLayout) mine).autoRefresh();
        waitUntil(() -> text(R.id.user_name).equals("新名字"));
        // Once the name has arrived, the refresh must also have finished, so the layout is not
        // left refreshing.
        assertFalse(((SmartRefreshLayout) mine).isRefreshing());
    }

    @Test
    public void anchorsSeeVideoAlbumAndRatingAndAHiddenSwitchHidesTheChannelRows() {
        // Account 10001 gets the anchor variant: video and album counts, rating and level rows,
        // and no recharge button.
        openMine("10001");
        assertEquals("1", ((TextView) ((ViewGroup) row(mine, "视频")).getChildAt(0)).getText());
        assertEquals("3", ((TextView) ((ViewGroup) row(mine, "相册")).getChildAt(0)).getText());
        assertEquals(0xFFFF6FA5, ((GradientDrawable) ((ImageView) mine.findViewById(R.id.sex_type)).getDrawable()).getColor().getDefaultColor());
        assertFalse(shown(find(mine, "充值")));
        assertTrue(shown(find(mine, "综合评分")));
        assertTrue(shown(find(mine, "我的等级")));

        // With the server's hide flag set, the refreshed profile turns
        // MyApplication.videoChatSwitch off and hides the listed rows, while the wallet row stays.
        server.setHide(true);
        ((SmartRefreshLayout) mine).autoRefresh();
        waitUntil(() -> !MyApplication.videoChatSwitch && !shown(find(mine, "综合评分")));
        for (String s : new String[]{"我的等级", "我的认证", "公会入驻", "免费分享", "美颜设置"}) {
            assertFalse(s, shown(find(mine, s)));
        }
        assertTrue(shown(find(mine, "我的钱包")));
    }

    @Test
    public void doNotDisturbSwitchSendsThePowerAndFollowsTheServer() {
        // Each touch must send the new state to the server, and the switch and the disturb
        // preference follow only after that. Status "-1" goes with checked and "1" with unchecked.
        openMine("20001");
        SwitchButton sw = mine.findViewById(R.id.switch_button);
        assertFalse(sw.isChecked());
        touch(sw);
        // Polling post inside waitUntil repeats the query until the server reports the change.
        waitUntil(() -> post("account/info.html", "{\"userId\":\"20001\"}").contains("\"status\":\"-1\""));
        waitUntil(sw::isChecked);
        waitUntil(() -> prefs().getBoolean("disturb", false)); // stored once the server's answer arrives
        touch(sw);
        waitUntil(() -> post("account/info.html", "{\"userId\":\"20001\"}").contains("\"status\":\"1\""));
        waitUntil(() -> !sw.isChecked());
        waitUntil(() -> !prefs().getBoolean("disturb", true));
    }

    @Test
    public void theClickTargetsOpenWhatTheyName() {
        // Taps every entry of the anchor variant. Each must start the named screen with the listed
        // string extras and, where checked, show that screen's title.
        openMine("10001");
        String avatar = server.baseUrl() + "img/avatar_10001.png";
        open(tap((View) mine.findViewById(R.id.iv_avatar).getParent()), AnchorDetailActivity.class, "sellerId", "10001");
        assertEquals("我的关注", title(open(tap(row(mine, "关注")), MyAttentionActivity.class)));
        assertEquals("我的动态", title(open(tap(row(mine, "动态")), MyMomentActivity.class)));
        assertEquals("我的视频", title(open(tap(row(mine, "视频")), MyImageVideoActivity.class, "type", "2")));
        assertEquals("我的相册", title(open(tap(row(mine, "相册")), MyImageVideoActivity.class, "type", "1")));
        assertEquals("综合评分", title(open(tap(row(mine, "综合评分")), MyOverallRatingActivity.class, "sellerId", "10001")));
        assertEquals("我的背包", title(open(tap(row(mine, "我的礼物")), MyBackpackActivity.class)));
        open(tap(row(mine, "开通会员")), RechargeMemberActivity.class);
        assertEquals("我的等级", title(open(tap(row(mine, "我的等级")), MyGradeActivity.class, "sellerId", "10001")));
        open(tap(row(mine, "我的钱包")), AnchorWalletActivity.class);
        open(tap(row(mine, "我的认证")), PriceSettingActivity.class, "verifying", "2", "avatar", avatar);
        Activity web = open(tap(row(mine, "公会入驻")), WebViewActivity.class, "title", "公会入驻");
        assertEquals("公会入驻", title(web));
        assertEquals("https://t.app.example/applyguild?pid=56", shadowOf((WebView) ((ViewGroup) web.findViewById(R.id.web_view)).getChildAt(0)).getLastLoadedUrl());
        open(tap(row(mine, "免费分享")), WebViewActivity.class, "url", "https://t.app.example/invite?pid=56", "title", null);
        // The do-not-disturb row starts nothing; only its switch acts.
        assertNull(tap(row(mine, "勿扰模式")));
        open(tap(row(mine, "设置")), SettingActivity.class, "contact", "客服微信: kefu-01");
        assertEquals("意见反馈", title(open(tap(row(mine, "意见反馈")), FeedbackActivity.class)));

        // the beauty entry asks for the camera first; MainActivity opens the screen once granted
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // With the camera denied, the tap requests the permission, using MineViewModel's request
        // code, instead of starting a screen.
        assertNull(tap(row(mine, "美颜设置")));
        assertEquals(MineViewModel.PERMISSION_CAMERA_REQUEST_CODE, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Delivering the grant to MainActivity is what starts FUBeautyActivity, so the Intent is
        // read from main's shadow.
        main.onRequestPermissionsResult(MineViewModel.PERMISSION_CAMERA_REQUEST_CODE, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("美颜", title(open(shadowOf(main).getNextStartedActivity(), FUBeautyActivity.class)));
    }

    @Test
    public void beautyEntryDeniedTellsTheUserAndGrantedOpensDirectly() {
        // On a denial result nothing starts and a toast asks the user to change the setting. Once
        // the permission is granted, a tap opens the screen directly.
        openMine("10001");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        tap(row(mine, "美颜设置"));
        main.onRequestPermissionsResult(MineViewModel.PERMISSION_CAMERA_REQUEST_CODE, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("您需要在设置中打开权限", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open(tap(row(mine, "美颜设置")), FUBeautyActivity.class);
    }

    @Test
    public void usersSlotsOpenAlbumRechargeAndTheirWallet() {
        openMine("20001");
        // The recharge button and the diamond row both lead to RechargeActivity; users get
        // WalletActivity where anchors got AnchorWalletActivity.
        open(tap(find(mine, "充值")), RechargeActivity.class);
        open(tap(row(mine, "相册")), MyImageVideoActivity.class, "type", "1");
        open(tap(row(mine, "钻石")), RechargeActivity.class);
        open(tap(row(mine, "我的钱包")), WalletActivity.class);
    }

    @Test
    public void settingsShowContactOpenTheirPagesRateAndLogOut() {
        openMine("20001");
        // Settings entries start their screens from the settings activity, so each Intent is read
        // from set's shadow rather than main's.
        Activity set = open(tap(row(mine, "设置")), SettingActivity.class);
        View root = set.findViewById(android.R.id.content);
        assertEquals("设置", title(set));
        assertTrue(shown(find(root, "客服微信: kefu-01")));
        find(root, "修改密码").performClick();
        assertEquals("修改密码", title(open(shadowOf(set).getNextStartedActivity(), ChangePasswordActivity.class)));
        find(root, "账号绑定").performClick();
        assertEquals("账号绑定", title(open(shadowOf(set).getNextStartedActivity(), AccountBindingActivity.class)));
        find(root, "关于我们").performClick();
        open(shadowOf(set).getNextStartedActivity(), AboutActivity.class);
        find(root, "免责说明").performClick();
        assertEquals("免责说明", title(open(shadowOf(set).getNextStartedActivity(), WebViewActivity.class, "url", "https://t.app-host.example/disclaimer?pid=56")));
        find(root, "使用规范").performClick();
        assertEquals("使用规范", title(open(shadowOf(set).getNextStartedActivity(), WebViewActivity.class, "url", "https://t.app-host.example/constraint?pid=56")));

        // rate the app: no store answers the market link, then one does
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // While checkActivities is on, an unresolved market Intent cannot start, and the tap ends
        // with the thank-you toast.
        find(root, "给个好评").performClick();
        assertEquals("感谢您的支持(*^__^*)", ShadowToast.getTextOfLatestToast());
        // Cleared so that the next assertion sees only what the second tap started.
        shadowOf(set).clearNextStartedActivities();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.jalvolin.myapplication"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        // Registers a resolver for this exact market Intent, so the second tap can start it.
        shadowOf(set.getPackageManager()).addResolveInfoForIntent(market, store);
        find(root, "给个好评").performClick();
        assertEquals(market.getData(), shadowOf(set).getNextStartedActivity().getData());
        // Switched off again so that later starts in this test are not checked for a resolver.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // A real IM token is issued and stored, so logout has one to revoke; afterwards ImTokens
        // maps it to no user.
        String token = ImTokens.issue("20001");
        prefs().setString("token", token);
        find(root, "退出登录").performClick();
        Intent[] next = new Intent[1];
        // Logout finishes asynchronously; the one-slot array lets the lambda keep the Intent it
        // found.
        waitUntil(() -> (next[0] = shadowOf(set).getNextStartedActivity()) != null);
        assertEquals(LoginSplashActivity.class.getName(), next[0].getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK, and nothing else, so the login screen replaces the
        // whole back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next[0].getFlags());
        // userId and token are set to empty strings rather than removed; the null default would
        // expose a removed key.
        assertEquals("", prefs().getString("userId", null));
        assertEquals("", prefs().getString("token", null));
        assertNull(ImTokens.userIdOf(token));
    }

    @Test
    public void aboutShowsTheVersionAndATapTogglesTheChannel() {
        // Each tap on the version text swaps it between the version and a channel label, and the
        // title bar's first child finishes the screen.
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View root = about.findViewById(android.R.id.content);
        assertEquals("关于我们", title(about));
        TextView version = find(root, "V1.0");
        version.performClick();
        // Idling the main looper lets any work posted by the click run before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("channel:9", version.getText().toString());
        version.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("V1.0", version.getText().toString());
        ((ViewGroup) about.findViewById(R.id.title)).getChildAt(0).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void editNickNameSubmitsOnlyANewValidName() {
        Events ev = new Events();
        EventBus.getDefault().register(ev);
        // The current name, whitespace, an 11-character name and "Abc" must all be refused; only
        // "新的昵称" is submitted.
        for (String name : new String[]{"测试用户", "  ", "一二三四五六七八九十壹", "Abc", "新的昵称"}) {
            // Each name gets a fresh plain host with only the title bar bound, so the outcome of
            // one round cannot affect the next.
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            NewTitleBarBinding bar = NewTitleBarBinding.inflate(host.getLayoutInflater());
            host.setContentView(bar.getRoot());
            EditNickNameViewModel vm = new EditNickNameViewModel(host);
            bar.setViewModel(vm.titleViewModel);
            vm.renderView("测试用户");
            bar.executePendingBindings();
            assertEquals("修改昵称", ((TextView) ((ViewGroup) bar.getRoot()).getChildAt(1)).getText().toString());
            TextView submit = (TextView) ((ViewGroup) bar.getRoot()).getChildAt(2);
            assertEquals("提交", submit.getText().toString());
            assertTrue(shown(submit));
            // Before vm.click is set, submitting only shows the prompt toast.
            submit.performClick();
            assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
            vm.click.set(true);
            vm.nickName.set(name);
            submit.performClick();
            // The name is the assertion message, so a failure reports which input misbehaved.
            assertEquals(name, name.equals("新的昵称"), host.isFinishing());
        }
        // Exactly one event is broadcast across all five rounds, and it carries the accepted name
        // under update_nick_name.
        assertEquals(1, ev.got.size());
        assertEquals("新的昵称", ev.last("update_nick_name").getObj());
    }

    @Test
    public void mineModelFetchesTheVerifyStatusAndReportsAShare() {
        openMine("20001");
        Events ev = new Events();
        EventBus.getDefault().register(ev);
        // For user 20001, getUserInfo starts VerifyActivity with verifying "0" and the avatar URL,
        // and stores identity "0" in preferences.
        new MineModel().getUserInfo(main);
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals("认证", title(open(next[0], VerifyActivity.class, "verifying", "0", "avatar", server.baseUrl() + "img/avatar_20001.png")));
        assertEquals("0", prefs().getString("identity", null));

        // shareInfo reports success on EventBus under SHARE_SUCCESS, with an RspShare whose URL
        // carries the user id.
        new MineModel().shareInfo(main, "", MineModel.ORIGIN_MINE, "1");
        waitUntil(() -> ev.last(MineModel.SHARE_SUCCESS) != null);
        RspShare share = (RspShare) ev.last(MineModel.SHARE_SUCCESS).getObj();
        assertEquals("邀请好友", share.getTitle());
        assertEquals(server.baseUrl() + "h5/invite.html?userId=20001", share.getUrl());
    }
}
