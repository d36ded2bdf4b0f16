/*
 * Opens the membership purchase screen from 我的 and buys the first plan on either tab. The Alipay
 * tab goes through PayTask; the WeChat tab loads a payment page in a WebView. open waits for both
 * tabs to exist. buyFirst selects a tab, waits for that tab's visible fragment to list four plans,
 * and taps the first one. As in RechargeTest, the static PayTask.service is put back after each
 * test, so a paid answer installed by one test does not reach the next.
 */
package com.jalvolin.myapplication.wallet;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalvolin.myapplication.AppTest;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.wallet.member.RechargeMemberActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.jalvolin.myapplication.wallet.WalletTest.fromMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VipTest extends AppTest {
    private static final PayTask.Service UNPAID = PayTask.service;

    @After
    public void unpaid() {
        PayTask.service = UNPAID;
    }

    /** Shows the tab's page and taps 购买 on its first plan. */
    static void buyFirst(RechargeMemberActivity a, int tab) {
        TabLayout tabs = a.findViewById(R.id.recharge_tab);
        tabs.getTabAt(tab).select();
        // A one-slot array lets the lambda keep the list it finds, because lambdas can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> {
            // Only a fragment with its user-visible hint set and a view in place is taken as the
            // selected tab's page.
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (f.getUserVisibleHint() && f.getView() != null) list[0] = f.getView().findViewById(R.id.member_recycler_view);
            if (list[0] == null) return false;
            // Measuring and laying out in a 480×800 box creates the rows. The wait ends once four
            // plans are laid out, so the first one can be read.
            list[0].measure(0, 0);
            list[0].layout(0, 0, 480, 800);
            return list[0].getChildCount() == 4;
        });
        assertEquals("月卡会员", ((TextView) list[0].getChildAt(0).findViewById(R.id.member_level)).getText());
        assertEquals("¥30", ((TextView) list[0].getChildAt(0).findViewById(R.id.member_price)).getText());
        list[0].getChildAt(0).findViewById(R.id.member_buy).performClick();
    }

    static ActivityController<RechargeMemberActivity> open() {
        // The screen is opened as user 20001 from the 我的 row. Its tabs are added after setup, so
        // this waits for both payment tabs.
        Intent i = fromMine("20001", "开通会员");
        ActivityController<RechargeMemberActivity> c = Robolectric.buildActivity(RechargeMemberActivity.class, i).setup();
        RechargeMemberActivity a = c.get();
        TabLayout tabs = a.findViewById(R.id.recharge_tab);
        waitUntil(() -> tabs.getTabCount() == 2);
        return c;
    }

    @Test
    public void vipPageAlipayPlanIsCancelledUnpaid() {
        RechargeMemberActivity a = open().get();
        TabLayout tabs = a.findViewById(R.id.recharge_tab);
        assertEquals("微信", tabs.getTabAt(0).getText());
        assertEquals("支付宝", tabs.getTabAt(1).getText());
        assertEquals("充值会员", ((TextView) a.findViewById(R.id.title_text)).getText());
        assertEquals("您尚未开通VIP", ((TextView) a.findViewById(R.id.member_text)).getText());
        // For a user without VIP, the header shows the not-opened message and the user's name.
        assertEquals("测试用户", ((TextView) a.findViewById(R.id.name_text)).getText());

        // Tab 1 is Alipay. The default PayTask answers cancelled, so the toast is 取消支付 and the
        // screen stays open.
        buyFirst(a, 1);
        waitUntil(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void wechatPlanPaysInWebPageThenOrderIsUnpaid() {
        ActivityController<RechargeMemberActivity> c = open();
        RechargeMemberActivity a = c.get();
        // recharge_wv is a container whose first child is the WebView; the container becomes
        // visible once the WeChat order is made.
        View web = a.findViewById(R.id.recharge_wv);
        buyFirst(a, 0);
        waitUntil(() -> web.getVisibility() == View.VISIBLE);
        String url = shadowOf((android.webkit.WebView) ((ViewGroup) web).getChildAt(0)).getLastLoadedUrl();
        // The page loaded is the server's h5 pay page for the new order number.
        assertTrue(url, url.startsWith(server.baseUrl() + "pay/h5.html?orderNo="));

        // Returning from pause makes the screen check the order. The unpaid order gives 支付失败
        // followed by a space with nothing after it, and the web view is hidden again.
        c.pause().resume();
        waitUntil(() -> "支付失败 ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, web.getVisibility());
    }

    @Test
    public void paidAlipayPlanClosesWithSuccess() {
        RechargeMemberActivity a = open().get();
        // A 9000 result counts as paid, so the success toast shows and the screen finishes.
        PayTask.service = order -> Collections.singletonMap("resultStatus", "9000");
        buyFirst(a, 1);
        waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
    }
}
