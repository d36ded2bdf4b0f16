/*
 * Binds WalletActivity's annotated fields to views found by id under a source view, which defaults
 * to the window's decor view. Clicks on back, the recharge text and the two detail rows are sent
 * to the activity's handlers through debouncing listeners. Every clicked view is kept in a holder
 * field so unbind can detach its listener. unbind clears the target's view fields and throws
 * IllegalStateException if it is called again.
 */
package com.jalvolin.myapplication.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.myapplication.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View view7f0a0063;

  private View view7f0a0601;

  private View view7f0a011a;

  private View view7f0a004b;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Searches the whole window, so WalletActivity must call setContentView before binding, which
    // its onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a0063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
    target.balanceIncome = Utils.findRequiredViewAsType(source, R.id.wallet_balance_income, "field 'balanceIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_recharge_btn, "field 'rechargeBtn' and method 'setRechargeBtn'");
    target.rechargeBtn = Utils.castView(view, R.id.wallet_recharge_btn, "field 'rechargeBtn'", TextView.class);
    view7f0a0601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRechargeBtn();
      }
    });
    target.consumeText = Utils.findRequiredViewAsType(source, R.id.consume_text, "field 'consumeText'", TextView.class);
    target.appendText = Utils.findRequiredViewAsType(source, R.id.append_text, "field 'appendText'", TextView.class);
    // consume_ll has no matching field in the activity, so it is looked up only to attach
    // setConsumeClick. append_ll below is handled the same way.
    view = Utils.findRequiredView(source, R.id.consume_ll, "method 'setConsumeClick'");
    view7f0a011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setConsumeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.append_ll, "method 'setAppendClick'");
    view7f0a004b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAppendClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a second unbind finds it empty and throws above.
    this.target = null;

    target.title = null;
    target.back = null;
    target.balanceIncome = null;
    target.rechargeBtn = null;
    target.consumeText = null;
    target.appendText = null;

    // The two row views without activity fields can be reached only through these holder fields,
    // so this is the only place their listeners are removed.
    view7f0a0063.setOnClickListener(null);
    view7f0a0063 = null;
    view7f0a0601.setOnClickListener(null);
    view7f0a0601 = null;
    view7f0a011a.setOnClickListener(null);
    view7f0a011a = null;
    view7f0a004b.setOnClickListener(null);
    view7f0a004b = null;
  }
}
