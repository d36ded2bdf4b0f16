/*
 * Tests the user wallet screen and holds the navigation helpers that the other wallet tests
 * import. fromMine picks a screen from the 我的 tab. started reads the next intent an activity
 * fired. tap drains the main looper before a click. find searches a view tree for a TextView with
 * a given text. Used together, they let a test build each screen from the intent the previous one
 * actually sent, rather than building that intent by hand.
 */
package com.jalvolin.myapplication.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvolin.myapplication.AppTest;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.MainActivity;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {

    /** Logs the user in as the app keeps it, opens 我的 and taps the row with this text; returns the screen it starts. */
    static Intent fromMine(String userId, String row) {
        SharedPreferencesDB.getInstance(MyApplication.getContext()).setString("userId", userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_main_tab_layout);
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();
        View root = main.getWindow().getDecorView();
        // The 我的 page fills in after the tab switch, so rows are searched only once user_name has
        // text.
        waitUntil(() -> root.findViewById(R.id.user_name) != null
                && ((TextView) root.findViewById(R.id.user_name)).getText().length() > 0);
        ((View) find(root, row).getParent()).performClick();
        return started(main);
    }

    /** The next screen started (the host's permission requests are skipped). */
    static Intent started(Activity a) {
        Intent i;
        // Each call takes intents off the queue, so the next call gives the following screen.
        // Intents without a component are skipped, and null means the queue is empty.
        do i = shadowOf(a).getNextStartedActivity(); while (i != null && i.getComponent() == null);
        return i;
    }

    /** A tap; ButterKnife drops a tap that follows another before the main looper runs. */
    static void tap(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /**
     * Depth-first search from v, in child order, for the first TextView, or TextView subclass such
     * as a button, whose text equals text exactly; returns null if there is none.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        return null;
    }

    @Test
    public void walletShowsBalanceAndMonthAndOpensRechargeAndDetails() {
        Intent i = fromMine("20001", "我的钱包");
        assertEquals(WalletActivity.class.getName(), i.getComponent().getClassName());
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, i).setup().get();
        TextView balance = wallet.findViewById(R.id.wallet_balance_income);
        // Per the assertions, user 20001 has 500, and both month lines are 0.
        waitUntil(() -> balance.getText().toString().equals("500"));
        assertEquals("我的钱包", ((TextView) wallet.findViewById(R.id.title_text)).getText());
        assertEquals("本月支出 0 钻石", ((TextView) wallet.findViewById(R.id.consume_text)).getText());
        assertEquals("本月充值 0 钻石", ((TextView) wallet.findViewById(R.id.append_text)).getText());

        tap(wallet, R.id.wallet_recharge_btn);
        assertEquals(RechargeActivity.class.getName(), started(wallet).getComponent().getClassName());
        // The spend row's intent carries its title, type code "30" and the month's total "0" as
        // strings; the recharge row uses type "10".
        tap(wallet, R.id.consume_ll);
        Intent d = started(wallet);
        assertEquals("支出明细", d.getStringExtra("title"));
        assertEquals("30", d.getStringExtra("type"));
        assertEquals("0", d.getStringExtra("total"));
        // The detail screen is built from that intent and must show its title somewhere in its
        // view tree.
        Activity detail = Robolectric.buildActivity(WalletDetailActivity.class, d).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(detail.getWindow().getDecorView(), "支出明细"));
        tap(wallet, R.id.append_ll);
        d = started(wallet);
        assertEquals("充值明细", d.getStringExtra("title"));
        assertEquals("10", d.getStringExtra("type"));
    }

    @Test
    public void failedLoadShowsServersMessage() {
        // No userId is stored here, so the load fails and the server's 未登录 message shows as a
        // toast.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitUntil(() -> "未登录".equals(ShadowToast.getTextOfLatestToast()));
        tap(wallet, R.id.consume_ll); // nothing loaded: the detail rows open nothing
        tap(wallet, R.id.append_ll);
        // Null: neither tap queued a screen.
        assertNull(started(wallet));
    }
}
