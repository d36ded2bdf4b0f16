/*
 * Opens each DialogUtils dialog on a MainActivity and checks its texts and which listener callback
 * a button fires. Both listeners append a word to the said buffer. tap clicks a button on
 * ShadowDialog's latest dialog, asserts that the dialog closed, then returns and clears the
 * trimmed buffer, so each result covers one tap only. An empty result means no callback ran, so
 * every show call must come right before its own tap.
 */
package com.jalvolin.myapplication.utils;

import android.app.Dialog;
import android.widget.TextView;

import com.jalvolin.myapplication.AppTest;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DialogUtilsTest extends AppTest {
    /**
     * Collects callback words between taps; tap empties it after each read.
     */
    private final StringBuilder said = new StringBuilder();
    private final DialogUtils.ActionClickListener one = () -> said.append("ensure ");
    /**
     * Two-button listener for the dialogs that report both cancel and ensure.
     */
    private final DialogUtils.ActionDoubleClickListener two = new DialogUtils.ActionDoubleClickListener() {
        public void cancelClick() { said.append("cancel "); }
        public void ensureClick() { said.append("ensure "); }
    };

    private static String text(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Taps a button of the open dialog, which closes it; returns what the listeners were told. */
    private String tap(int id) {
        // Only the most recently shown dialog is checked, so a dialog left open from an earlier
        // step would be skipped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
        String s = said.toString().trim();
        // Reset so that a callback fired by one tap cannot show up in the next result.
        said.setLength(0);
        return s;
    }

    @Test
    public void dialogsShowTheirMessageAndReportTheirButtons() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogUtils.showRechargeDialog(main, "余额不足，还差50钻石", one);
        assertEquals("余额不足，还差50钻石", text(R.id.tv_message));
        // Cancel on the recharge dialog calls nothing; only ensure reports through the one-button
        // listener.
        assertEquals("", tap(R.id.tv_cancel));
        DialogUtils.showRechargeDialog(main, "余额不足", one);
        assertEquals("ensure", tap(R.id.tv_ensure));

        DialogUtils.showOnIncomingRechargeDialog(main, two);
        assertEquals("余额不足，请先充值", text(R.id.tv_message));
        assertEquals("cancel", tap(R.id.tv_cancel));
        // The third argument replaces the cancel button's text, as the next assertion shows.
        DialogUtils.showConversationRechargeDialog(main, "余额不足", "再想想", two);
        assertEquals("再想想", text(R.id.tv_cancel));
        assertEquals("ensure", tap(R.id.tv_ensure));

        DialogUtils.showConversationDialog(main, "本条私信需支付10钻石", one);
        assertEquals("本条私信需支付10钻石", text(R.id.attention_message));
        assertEquals("确认支付", text(R.id.attention_ensure));
        assertEquals("ensure", tap(R.id.attention_ensure));
        DialogUtils.showAttentionDialog(main, one);
        assertEquals("ensure", tap(R.id.attention_ensure));
        DialogUtils.showDeleteMomentDialog(main, "确定删除这条动态吗？", one);
        assertEquals("确定删除这条动态吗？", text(R.id.attention_message));
        assertEquals("", tap(R.id.attention_cancel));

        DialogUtils.showPriceSettingErrorDialog(main, "价格不能高于100", one);
        assertEquals("价格不能高于100", text(R.id.price_error_text));
        // The button with id price_error_cancel still fires ensureClick on the one-button
        // listener.
        assertEquals("ensure", tap(R.id.price_error_cancel));

        // The agreement: agreeing is stored and not reported; refusing is reported.
        DialogUtils.showH5Dialog(main, one);
        assertEquals("", tap(R.id.attention_ensure));
        // The agreement is stored under the "h5" key, read with a false default so a missing write
        // fails.
        assertTrue(SharedPreferencesDB.getInstance(main).getBoolean("h5", false));
        DialogUtils.showH5Dialog(main, one);
        assertEquals("ensure", tap(R.id.attention_cancel));
    }
}
