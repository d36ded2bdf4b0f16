/*
 * Drives the account screens against the stub server and checks what each screen shows and what
 * ends up in SharedPreferences, in the IM client and on the server itself. The helpers open
 * screens through Robolectric, type into fields, tap with a looper turn, and wait for a named
 * screen, intent action or toast, because replies arrive asynchronously. post calls the stub
 * server directly, so results can be checked without the app. Tests that need a signed-in user
 * either sign in through LoginActivity or write userId into preferences before opening a screen.
 */
package com.jalvolin.myapplication.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvolin.myapplication.AppTest;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.data.LoginBean;
import com.jalvolin.myapplication.mine.SettingActivity;
import com.jalvolin.myapplication.utils.AppUtils;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.jalvolin.myapplication.view.flowlayout.FlowLayout;
import com.luck.picture.lib.tools.PictureFileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import stubs.server.ImTokens;

import static io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, registration, profile, password reset, agreement, IM session, guest gating. */
public class AccountTest extends AppTest {

    private static SharedPreferencesDB prefs() {
        return SharedPreferencesDB.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() takes the activity through create, start and resume, so views and click handlers are
     * ready on return.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the view and lets the main looper run (ButterKnife takes one tap per looper turn). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent started(Activity a, Class<?> cls) {
        return started(a, cls.getName());
    }

    /** Waits until the screen (class name) or action is started, passing over other intents, and takes it. */
    private static Intent started(Activity a, String name) {
        // A one-slot array lets the lambda record the match, since a lambda cannot assign a local
        // variable.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Drains every started intent queued so far and skips unrelated ones. An intent with
            // no component is matched by its action, so implicit intents such as
            // ACTION_GET_CONTENT can be awaited too.
            for (Intent i; found[0] == null && (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (name.equals(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void toast(String text) {
        // Waits because a toast caused by a server reply appears only after the reply is handled
        // on the main looper.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Talks to the stub server directly over HTTP, bypassing the app, so tests can check
     * server-side state; the reply is parsed as one JSON object.
     */
    private JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Opens a fresh LoginActivity on each call; no intent is given because the screen needs no
     * extras.
     */
    private static LoginActivity login(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, password);
        click(login, R.id.login_btn);
        return login;
    }

    /** Fills the registration screen with the code the server sent and submits it. */
    private void register(Activity r, String phone, String password) {
        type(r, R.id.registered_phone_edit, phone);
        click(r, R.id.send_code);
        // The countdown text appears only after the code request succeeded, so lastSmsCode can
        // then be read for this phone.
        waitUntil(() -> text(r, R.id.send_code).endsWith("秒)后重新获取"));
        type(r, R.id.registered_code_edit, server.lastSmsCode(phone));
        type(r, R.id.registered_password_edit, password);
        click(r, R.id.registered_btn);
    }

    @Test
    public void phoneLoginGetsImTokenConnectsAndOpensMain() {
        LoginSplashActivity splash = open(LoginSplashActivity.class, null);
        click(splash, R.id.login_phone_iv);
        LoginActivity login = open(LoginActivity.class, started(splash, LoginActivity.class));
        assertEquals("手机号登录", text(login, R.id.title_text));
        type(login, R.id.login_phone, "13800000001");
        type(login, R.id.login_password, "000000");
        click(login, R.id.login_btn);
        // While the request is pending, the button shows a busy label; it goes back to 登录 after
        // the server's error.
        assertEquals("登录中…", text(login, R.id.login_btn));
        toast("密码错误");
        assertEquals("登录", text(login, R.id.login_btn));

        type(login, R.id.login_password, "123456");
        click(login, R.id.login_btn);
        started(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("20001", prefs().getString("userId", ""));
        assertEquals("20001", ImTokens.userIdOf(prefs().getString("token", "")));
        waitUntil(() -> "20001".equals(RongIMClient.getInstance().getCurrentUserId()));
        // The password is not kept in preferences after a successful login.
        assertEquals("", prefs().getString("passWord", ""));
        assertNull(RongIM.getInstance().getUserInfo("10001")); // the user's own info is not another's
        started(login("13800000001", "123456"), MainActivity.class); // with the IM token kept
    }

    @Test
    public void loginRefusesBadInputLocallyAndFollowsItsLinks() {
        // Each of these three inputs is refused before any request: a 5-character password, a
        // 7-digit phone and an empty password each give their own toast.
        login("13800000001", "12345");
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        login("1380000", "123456");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        LoginActivity login = login("13800000001", "");
        assertEquals("请输入手机号或密码", ShadowToast.getTextOfLatestToast());
        // The button label never changed, which shows that no request was started.
        assertEquals("登录", text(login, R.id.login_btn));

        click(login, R.id.forget_password);
        started(login, ForgetPasswordActivity.class);
        click(login, R.id.registered_text);
        Intent reg = started(login, PhoneRegisteredActivity.class);
        // Opened from the login link, the registration screen gets no LoginBean, unlike the WeChat
        // and QQ path.
        assertNull(reg.getSerializableExtra("data"));
        click(login, R.id.back);
        assertTrue(login.isFinishing());
        login = open(LoginActivity.class, null);
        click(login, R.id.cancel_text);
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatAndQqUnknownRegisterBoundAccountSignsIn() {
        LoginSplashActivity splash = open(LoginSplashActivity.class, null);
        click(splash, R.id.login_wx_ll);
        // An unknown WeChat account is sent to phone registration with a LoginBean of bind type
        // "w" and a default name.
        Intent reg = started(splash, PhoneRegisteredActivity.class);
        LoginBean bean = (LoginBean) reg.getSerializableExtra("data");
        assertEquals("w", bean.getmBindType());
        assertEquals("微信用户", bean.getmName());
        PhoneRegisteredActivity r = open(PhoneRegisteredActivity.class, reg);
        // Registering here binds the new phone account, 20100, to that WeChat identity, which is
        // why the later WeChat logins land on 20100.
        register(r, "13700000002", "abcdef");
        started(r, ChooseFriendTgActivity.class);

        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.login_wechat_img);
        started(login, MainActivity.class);
        assertEquals("20100", prefs().getString("userId", ""));
        click(login, R.id.login_qq_img);
        // QQ has no bound account, so it is sent to registration with bind type "q".
        assertEquals("q", ((LoginBean) started(login, PhoneRegisteredActivity.class).getSerializableExtra("data")).getmBindType());

        // After exitLogin, the splash's WeChat button must sign 20100 in again and connect IM as
        // that user.
        AppUtils.getInstance().exitLogin(login);
        splash = open(LoginSplashActivity.class, null);
        click(splash, R.id.login_wx_ll);
        started(splash, MainActivity.class);
        assertEquals("20100", prefs().getString("userId", ""));
        waitUntil(() -> "20100".equals(RongIMClient.getInstance().getCurrentUserId()));
        assertNull(RongIM.getInstance().getUserInfo("10001"));
        splash = open(LoginSplashActivity.class, null);
        click(splash, R.id.login_wx_ll);
        started(splash, MainActivity.class); // with the IM token kept
    }

    @Test
    public void registrationSendsCodeChecksItAndGoesToTags() throws Exception {
        PhoneRegisteredActivity r = open(PhoneRegisteredActivity.class, null);
        type(r, R.id.registered_phone_edit, "13800000001");
        click(r, R.id.send_code);
        toast("手机号已注册");
        // A phone that is already registered gets a toast, and the button keeps its label, meaning
        // no countdown started.
        assertEquals("获取验证码", text(r, R.id.send_code));

        type(r, R.id.registered_phone_edit, "13700000003");
        click(r, R.id.send_code);
        waitUntil(() -> text(r, R.id.send_code).equals("(59秒)后重新获取"));
        String code = server.lastSmsCode("13700000003");
        // A second tap during the countdown must not send a new code, so the last code stays the
        // same.
        click(r, R.id.send_code);
        assertEquals(code, server.lastSmsCode("13700000003"));
        // The wrong code is chosen to differ from the real one: 111111 if the real code happens to
        // be 000000, else 000000.
        type(r, R.id.registered_code_edit, code.equals("000000") ? "111111" : "000000");
        type(r, R.id.registered_password_edit, "abcde");
        // The short password is refused locally before the code is checked.
        click(r, R.id.registered_btn);
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        type(r, R.id.registered_password_edit, "abcdef");
        click(r, R.id.registered_btn);
        toast("验证码错误");

        type(r, R.id.registered_code_edit, code);
        click(r, R.id.registered_btn);
        started(r, ChooseFriendTgActivity.class);
        assertEquals("20100", prefs().getString("userId", ""));
        // Logging in on the server with the new phone and password returns the new user, so the
        // account really exists there.
        assertTrue(post("user/login.html", "{\"bindType\":\"m\",\"bindValue\":\"13700000003\",\"passWord\":\"abcdef\"}")
                .toString().contains("20100"));
    }

    @Test
    public void tagsComeFromHomeDataAndGirlNeedsOne() {
        ChooseFriendTgActivity c = open(ChooseFriendTgActivity.class, null);
        FlowLayout flow = c.findViewById(R.id.choose_flow);
        // The tag list is built from the home-data reply, so the test waits for all 8 tags.
        waitUntil(() -> flow.getChildCount() == 8);
        assertEquals("活泼", ((TextView) flow.getChildAt(1)).getText().toString());
        click(c, R.id.choose_boy_ll);
        // Tags are asked only of girls: the boy choice hides the tag area, and later it needs no
        // tag to go on.
        assertEquals(View.GONE, c.findViewById(R.id.tag_ll).getVisibility());
        click(c, R.id.choose_girl_ll);
        assertEquals(View.VISIBLE, c.findViewById(R.id.tag_ll).getVisibility());
        click(c, R.id.choose_tag_next_btn);
        assertEquals("请选择个性标签", ShadowToast.getTextOfLatestToast());
        // Tag 2 is tapped twice, selecting and then deselecting it, so only 活泼 is saved.
        flow.getChildAt(1).performClick();
        flow.getChildAt(2).performClick();
        flow.getChildAt(2).performClick();
        click(c, R.id.choose_tag_next_btn);
        Intent next = started(c, PerfectInformationActivity.class);
        assertEquals("2", next.getStringExtra("gender"));
        assertEquals("活泼", prefs().getString("tag", ""));

        c = open(ChooseFriendTgActivity.class, null);
        click(c, R.id.choose_boy_ll);
        click(c, R.id.choose_tag_next_btn);
        assertEquals("1", started(c, PerfectInformationActivity.class).getStringExtra("gender"));
    }

    @Test
    public void profileUploadsPictureToStorageAndSavesNickname() throws Exception {
        prefs().setString("userId", "20001");
        PerfectInformationActivity p = open(PerfectInformationActivity.class, new Intent().putExtra("gender", "2"));
        type(p, R.id.percent_info_edit, "小白");
        click(p, R.id.perfect_btn);
        // A nickname alone is refused; a picture is needed too.
        assertEquals("请先设置头像或昵称", ShadowToast.getTextOfLatestToast());

        click(p, R.id.percent_info_img);
        Intent pick = started(p, Intent.ACTION_GET_CONTENT);
        File picture = new File(p.getCacheDir(), "head.png");
        byte[] bytes = "head picture bytes".getBytes(StandardCharsets.UTF_8);
        Files.write(picture.toPath(), bytes);
        // The test supplies the picker's reply: a file URI for a small file written to the cache
        // dir.
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // One entry is queued right after the pick. The test waits until the queue empties before
        // submitting, so the avatar address exists when the profile is saved.
        assertEquals(1, PictureFileUtils.FILES.size());
        waitUntil(PictureFileUtils.FILES::isEmpty);
        click(p, R.id.perfect_btn);
        started(p, MainActivity.class);

        // The server's own record is read back to check the nickname, the sex taken from the
        // gender extra, and the avatar.
        JsonObject me = post("account/info.html", "{\"userId\":\"20001\",\"from\":\"mine\"}").getAsJsonObject("data");
        assertEquals("小白", me.get("nickName").getAsString());
        assertEquals("2", me.get("sex").getAsString());
        String avatar = me.get("avatar").getAsString();
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "app-images/avatar/"));
        // Downloading the avatar URL must return exactly the bytes written to the picked file.
        try (InputStream in = new URL(avatar).openStream()) {
            assertEquals(new String(bytes, StandardCharsets.UTF_8), new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void passwordResetChangesPasswordAndSignsOut() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.forget_password);
        ForgetPasswordActivity f = open(ForgetPasswordActivity.class, started(login, ForgetPasswordActivity.class));
        assertEquals("忘记密码", text(f, R.id.title_text));
        type(f, R.id.change_password_phone_edit, "13700000009");
        click(f, R.id.send_code);
        // An unregistered phone gets the generic failure toast.
        toast("获取验证码失败，请稍后重试");
        type(f, R.id.change_password_phone_edit, "13800000001");
        click(f, R.id.send_code);
        waitUntil(() -> text(f, R.id.send_code).equals("(59秒)后重新获取"));
        String code = server.lastSmsCode("13800000001");
        type(f, R.id.change_password_code_edit, code.equals("000000") ? "111111" : "000000");
        type(f, R.id.change_password_edit, "654321");
        click(f, R.id.change_password_btn);
        toast("验证码错误");
        type(f, R.id.change_password_code_edit, code);
        click(f, R.id.change_password_btn);
        // A successful reset signs the user out: the splash opens and userId is cleared.
        started(f, LoginSplashActivity.class);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("userId", ""));

        // The old password now fails and the new one works.
        login("13800000001", "123456");
        toast("密码错误");
        login = login("13800000001", "654321");
        started(login, MainActivity.class);
    }

    @Test
    public void agreementDialogAgreeIsRememberedDeclineCloses() {
        LoginSplashActivity splash = open(LoginSplashActivity.class, null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Agreeing hides the dialog, keeps the splash open and stores h5 as true.
        d.findViewById(R.id.attention_ensure).performClick();
        assertFalse(d.isShowing());
        assertFalse(splash.isFinishing());
        assertTrue(prefs().getBoolean("h5", false));
        open(LoginSplashActivity.class, null);
        // With h5 true, a second splash shows no new dialog, so the latest dialog is still the
        // first one.
        assertSame(d, ShadowDialog.getLatestDialog());

        prefs().setBoolean("h5", false);
        splash = open(LoginSplashActivity.class, null);
        d = ShadowDialog.getLatestDialog();
        // Declining closes the splash and leaves h5 false.
        d.findViewById(R.id.attention_cancel).performClick();
        assertFalse(d.isShowing());
        assertTrue(splash.isFinishing());
        assertFalse(prefs().getBoolean("h5", false));
    }

    /**
     * Sets the IM status to a kick by another client and waits for a new alert different from the
     * one passed in, so repeated kicks each get their own dialog.
     */
    private static AlertDialog kicked(AlertDialog before) {
        RongIMClient.setConnectionStatus(KICKED_OFFLINE_BY_OTHER_CLIENT);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("当前账户在其他设备登录", shadowOf(d).getMessage().toString());
        return d;
    }

    @Test
    public void kickedOfflineReconnectsWithRefreshedTokenOrSignsOut() {
        prefs().setString("userId", "20001");
        prefs().setString("token", "im-revoked");
        MainActivity main = open(MainActivity.class, null);
        AlertDialog d = kicked(null);
        // The positive button reconnects: IM comes back as 20001, and the stored token is replaced
        // by one the server maps to that user.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "20001".equals(RongIMClient.getInstance().getCurrentUserId()));
        assertEquals("20001", ImTokens.userIdOf(prefs().getString("token", "")));
        assertNull(RongIM.getInstance().getUserInfo("10001"));

        // The negative button signs out instead and clears both userId and token.
        kicked(d).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        started(main, LoginSplashActivity.class);
        assertEquals("", prefs().getString("userId", ""));
        assertEquals("", prefs().getString("token", ""));
    }

    @Test
    public void sixRejectedRefreshesEndInLogout() throws Exception {
        AtomicInteger issued = new AtomicInteger();
        // Replaces the token endpoint with one that issues a new, unknown token on every call and
        // counts the calls.
        answer("/mine/getImToken.html", ex -> {
            byte[] b = ("{\"state\":200,\"message\":\"成功\",\"_hide\":\"0\",\"data\":{\"token\":\"im-never-issued-"
                    + issued.incrementAndGet() + "\",\"nickName\":\"\",\"avatar\":\"\"}}").getBytes(StandardCharsets.UTF_8);
            ex.getRequestBody().readAllBytes();
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
        });
        LoginActivity login = login("13800000001", "123456");
        started(login, MainActivity.class);
        started(login, LoginSplashActivity.class);
        // The app must stop after exactly 7 token requests and return to the splash with userId
        // cleared; a higher count would mean it kept retrying.
        assertEquals(7, issued.get());
        assertEquals("", prefs().getString("userId", ""));
    }

    @Test
    public void logoutFromSettingsEndsServerSession() {
        LoginActivity login = login("13800000001", "123456");
        started(login, MainActivity.class);
        String token = prefs().getString("token", "");
        assertEquals("20001", ImTokens.userIdOf(token));
        SettingActivity s = open(SettingActivity.class, null);
        find(s.getWindow().getDecorView(), "退出登录").performClick();
        started(s, LoginSplashActivity.class);
        // After logout, the server no longer maps the old token to any user.
        assertNull(ImTokens.userIdOf(token));
        assertEquals("", prefs().getString("userId", ""));
        assertEquals("", prefs().getString("token", ""));
        // The IM client is disconnected too and has no current user.
        assertNull(RongIMClient.getInstance().getCurrentUserId());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text; returns null if
     * there is none.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void guestTabsOpenLoginSignedInTabsSwitchPages() {
        MainActivity main = open(MainActivity.class, null);
        TabLayout tabs = main.findViewById(R.id.tab_main_tab_layout);
        ViewPager pager = main.findViewById(R.id.tab_main_viewPager);
        // The tab's custom view sits inside the clickable tab view, so its parent is what gets
        // tapped.
        for (int i = 1; i < 4; i++) {
            ((View) tabs.getTabAt(i).getCustomView().getParent()).performClick();
            started(main, LoginSplashActivity.class);
            // A guest is sent to the splash, and the pager stays on the first page.
            assertEquals(0, pager.getCurrentItem());
        }
        prefs().setString("userId", "20001");
        for (int i = 1; i < 4; i++) {
            ((View) tabs.getTabAt(i).getCustomView().getParent()).performClick();
            assertEquals(i, pager.getCurrentItem());
            // Once signed in, tabs only switch pages: any started intent must be implicit, never a
            // screen.
            for (Intent s; (s = shadowOf(main).getNextStartedActivity()) != null; ) assertNull(s.getComponent());
        }
    }
}
