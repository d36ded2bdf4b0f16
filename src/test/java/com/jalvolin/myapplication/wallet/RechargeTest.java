/*
 * Drives RechargeActivity, and the WalletActivity that opens it, against the test HTTP server and
 * the PayTask payment service. It checks tier selection, payment-method choice and the toast that
 * each pay answer produces. PayTask.service is static and shared, so the @After method puts back
 * the default captured when this class loaded; that default answers orders as cancelled.
 * RxJavaPlugins is reset there too, because one test installs an error handler. grid must come
 * before tier: grid waits for the tiers to load, and tier lays the list out so its children exist.
 */
package com.jalvolin.myapplication.wallet;

import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvolin.myapplication.AppTest;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.plugins.RxJavaPlugins;
import stubs.server.StubServer;

import static com.jalvolin.myapplication.wallet.WalletTest.started;
import static com.jalvolin.myapplication.wallet.WalletTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RechargeTest extends AppTest {
    /**
     * Holds the default service from class load, so a test can replace PayTask.service and the
     * next test still starts unpaid.
     */
    private static final PayTask.Service UNPAID = PayTask.service;

    @After
    public void unpaid() {
        PayTask.service = UNPAID;
        RxJavaPlugins.reset();
    }

    /**
     * Waits until the adapter holds six tiers, so callers can index any of them.
     */
    static RecyclerView grid(RechargeActivity a) {
        RecyclerView grid = a.findViewById(R.id.recharge_recycle);
        waitUntil(() -> grid.getAdapter().getItemCount() == 6);
        return grid;
    }

    /**
     * A RecyclerView's children exist only after a layout pass. So pending main-looper work runs
     * first, then the list is measured and laid out in a 480×800 box before child i's amount text
     * is read. i counts laid-out children, so it must fit in that box.
     */
    static TextView tier(RecyclerView grid, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        return grid.getChildAt(i).findViewById(R.id.recharge_amount);
    }

    @Test
    public void rechargeOrderStaysUnpaidAndBalanceKept() {
        // The stored userId is how the app knows who is logged in. Per the assertions, user 20001
        // has a balance of 500.
        SharedPreferencesDB.getInstance(MyApplication.getContext()).setString("userId", "20001");
        ActivityController<WalletActivity> wc = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity wallet = wc.get();
        TextView balance = wallet.findViewById(R.id.wallet_balance_income);
        waitUntil(() -> balance.getText().toString().equals("500"));
        tap(wallet, R.id.wallet_recharge_btn);
        // The wallet is paused and stopped, as if covered by the recharge screen, so the later
        // start and resume show whether it reloads.
        wc.pause().stop();
        // The recharge screen is built from the intent the wallet actually fired.
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class, started(wallet)).setup().get();
        assertEquals("充值", ((TextView) a.findViewById(R.id.title_text)).getText());
        RecyclerView grid = grid(a);
        // Three columns. By default tier 1 (¥30) and the WeChat icon are preselected.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("¥30", tier(grid, 1).getText());
        assertTrue(tier(grid, 1).isSelected());
        assertTrue(a.findViewById(R.id.wx_pay_icon).isSelected());

        // Choosing tier 5 must move the selection off tier 1, and tapping the Alipay row must move
        // the icon selection from WeChat to Alipay.
        tier(grid, 5).performClick();
        assertTrue(tier(grid, 5).isSelected());
        assertFalse(tier(grid, 1).isSelected());
        tap(a, R.id.ali_pay_rl);
        assertTrue(a.findViewById(R.id.ali_pay_icon).isSelected());
        assertFalse(a.findViewById(R.id.wx_pay_icon).isSelected());
        // The default PayTask service answers cancelled, so the toast is 取消充值 and the screen stays
        // open.
        tap(a, R.id.recharge_btn);
        waitUntil(() -> "取消充值".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        // Clearing the balance text before resuming proves that 500 is loaded again rather than
        // left over. The month's recharge stays 0 because nothing was paid.
        a.finish();
        balance.setText("");
        wc.start().resume();
        waitUntil(() -> balance.getText().toString().equals("500"));
        assertEquals("本月充值 0 钻石", ((TextView) wallet.findViewById(R.id.append_text)).getText());
    }

    @Test
    public void payAnswersReachTheScreen() {
        SharedPreferencesDB.getInstance(MyApplication.getContext()).setString("userId", "20001");
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        grid(a);
        // A 4000 status gives the failure toast with the memo after a space, and the screen
        // accepts another pay. A 9000 status then gives the success toast and closes the screen.
        Map<String, String> error = new HashMap<>();
        error.put("resultStatus", "4000");
        error.put("memo", "订单支付失败");
        PayTask.service = order -> error;
        tap(a, R.id.recharge_btn);
        waitUntil(() -> "充值失败 订单支付失败".equals(ShadowToast.getTextOfLatestToast()));

        PayTask.service = order -> Collections.singletonMap("resultStatus", "9000");
        tap(a, R.id.recharge_btn);
        waitUntil(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
    }

    @Test
    public void oneTierOrNoPaymentMethodLeavesNothingChosen() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add); // what a reply's handler throws
        // The server's seed JSON is private, so reflection reaches it. The recharge array is cut
        // to its first tier before the activity asks for tiers.
        Field seed = StubServer.class.getDeclaredField("seed");
        seed.setAccessible(true);
        JsonArray tiers = ((JsonObject) seed.get(server)).getAsJsonArray("recharge");
        while (tiers.size() > 1) tiers.remove(1);
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.recharge_recycle)).getAdapter().getItemCount() == 1);
        // With one tier, nothing is preselected, so paying is refused with the choose-an-amount
        // toast.
        tap(a, R.id.recharge_btn);
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());

        AtomicBoolean served = new AtomicBoolean();
        // This route answers with an empty method list. served records that the reply has been
        // written.
        answer("/wallet/recharge.html", ex -> {
            byte[] b = "{\"state\":200,\"message\":\"成功\",\"_hide\":\"0\",\"data\":{\"method\":[]}}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
            served.set(true);
        });
        RechargeActivity none = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        waitUntil(served::get);
        // Once served is set, the reply may still be in flight to the app. So the test sleeps
        // briefly and drains the main looper before checking.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // With no payment methods, the WeChat row is hidden, and no handler exception was
        // recorded.
        assertEquals(View.GONE, none.findViewById(R.id.wx_pay_rl).getVisibility());
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void payIsRefusedWithoutTierOrLogin() {
        // With the server down no tiers arrive, so paying is refused on the screen itself and the
        // list stays empty.
        server.stop(); // no tiers arrive
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        tap(a, R.id.recharge_btn);
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recharge_recycle)).getAdapter().getItemCount());

        // With the server back, tiers load and one is preselected. This test stores no userId, so
        // paying ends in the 未登录 toast.
        startServer();
        a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        grid(a);
        tap(a, R.id.recharge_btn);
        waitUntil(() -> "未登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
