/*
 * Follows an anchor's route from 我的 to the anchor wallet and on to the settlement-account screen.
 * It checks what that screen shows for a user with a bound Alipay account, and which screens its
 * buttons start. The second test checks that for user 20001 the bind button leads to
 * IDCardActivity. It also checks that posting WALLET_BIND_SUCCESS on EventBus makes the screen
 * reload the account for whatever userId is stored at that moment. Screens are chained with the
 * WalletTest helpers, each built from the intent the previous one started.
 */
package com.jalvolin.myapplication.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvolin.myapplication.AppTest;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.jalvolin.myapplication.verify.IDCardActivity;
import com.jalvolin.myapplication.wallet.anchor.AnchorWalletActivity;
import com.jalvolin.myapplication.wallet.anchor.SettlementAccountActivity;
import com.jalvolin.myapplication.wallet.anchor.WalletBindBankCardActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.jalvolin.myapplication.wallet.WalletTest.fromMine;
import static com.jalvolin.myapplication.wallet.WalletTest.started;
import static com.jalvolin.myapplication.wallet.WalletTest.tap;
import static org.junit.Assert.assertEquals;

public class SettlementTest extends AppTest {

    /**
     * Gives the started screen's class name, for comparing with the expected activity.
     */
    static String name(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void anchorWalletLeadsToBoundAlipayAccount() {
        // User 10001 reaches AnchorWalletActivity from the same row that opens the plain wallet
        // for other users.
        Intent i = fromMine("10001", "我的钱包");
        assertEquals(AnchorWalletActivity.class.getName(), name(i));
        AnchorWalletActivity w = Robolectric.buildActivity(AnchorWalletActivity.class, i).setup().get();
        TextView balance = w.findViewById(R.id.anchor_wallet_balance);
        waitUntil(() -> balance.getText().toString().equals("0"));
        tap(w, R.id.settlement_account_rl);
        SettlementAccountActivity s = Robolectric.buildActivity(SettlementAccountActivity.class, started(w)).setup().get();
        assertEquals("结算账户", ((TextView) s.findViewById(R.id.title_text)).getText());
        TextView account = s.findViewById(R.id.alipay_account);
        // User 10001 has an Alipay account bound, so the replace row shows, the bind section is
        // hidden and the account is marked 默认.
        waitUntil(() -> account.getText().toString().equals("xiaoyu@pay.example"));
        assertEquals(View.VISIBLE, s.findViewById(R.id.replace_alipay_rl).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.bind_alipay_ll).getVisibility());
        assertEquals("默认", ((TextView) s.findViewById(R.id.setting_status_btn)).getText());

        // started(s) takes each intent off the queue, so the second check sees only the bank-card
        // screen.
        tap(s, R.id.replace_alipay_btn);
        assertEquals(WalletBindActivity.class.getName(), name(started(s)));
        tap(s, R.id.bind_bank_btn);
        assertEquals(WalletBindBankCardActivity.class.getName(), name(started(s)));
    }

    @Test
    public void verificationDecidesWhereBindingLeadsAndBindSuccessReloads() {
        SharedPreferencesDB prefs = SharedPreferencesDB.getInstance(MyApplication.getContext());
        prefs.setString("userId", "20001");
        ActivityController<SettlementAccountActivity> c = Robolectric.buildActivity(SettlementAccountActivity.class).setup();
        SettlementAccountActivity s = c.get();
        // The tap is repeated until it starts IDCardActivity, because a tap made before the
        // account has loaded may start nothing.
        waitUntil(() -> {
            tap(s, R.id.bind_alipay_btn);
            Intent i = started(s);
            return i != null && name(i).equals(IDCardActivity.class.getName());
        });
        // User 20001 has no account bound, so the bind section shows and the replace row is
        // hidden.
        assertEquals(View.VISIBLE, s.findViewById(R.id.bind_alipay_ll).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.replace_alipay_rl).getVisibility());

        // the stand-in binds nothing: the reload is seen by the stored account changing
        // to one with a bound account whose ID check is pending
        prefs.setString("userId", "10006");
        // The event carries only its tag. The screen answers by reloading, and the account of user
        // 10006 appears.
        EventBus.getDefault().post(new EventMessage(SettlementAccountActivity.WALLET_BIND_SUCCESS));
        waitUntil(() -> s.findViewById(R.id.replace_alipay_rl).getVisibility() == View.VISIBLE);
        assertEquals("kener@pay.example", ((TextView) s.findViewById(R.id.alipay_account)).getText());
        // After a pause and resume, the replace tap is retried until the 请耐心等到审核 toast shows,
        // because that account's check is pending.
        c.pause().resume();
        waitUntil(() -> {
            tap(s, R.id.replace_alipay_btn);
            return "请耐心等到审核".equals(ShadowToast.getTextOfLatestToast());
        });
    }
}
