/*
 * Wires SettlementAccountActivity's annotated fields and click methods to views found under a
 * source view, and undoes that wiring on unbind. The constructor looks up each required view by id
 * and assigns it to the activity's field. For the four clickable ids it attaches a
 * DebouncingOnClickListener that calls the matching handler, and keeps those views in fields so
 * unbind can detach the listeners later. unbind must run at most once, because a second call
 * throws once target has been cleared.
 */
package com.jalvolin.myapplication.wallet.anchor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.myapplication.R;

public class SettlementAccountActivity_ViewBinding implements Unbinder {
  private SettlementAccountActivity target;

  private View view7f0a0063;

  private View view7f0a0096;

  private View view7f0a0093;

  private View view7f0a046b;

  @UiThread
  public SettlementAccountActivity_ViewBinding(SettlementAccountActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set;
    // each required lookup fails if its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementAccountActivity_ViewBinding(final SettlementAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.alipayAccount = Utils.findRequiredViewAsType(source, R.id.alipay_account, "field 'alipayAccount'", TextView.class);
    target.bankCard = Utils.findRequiredViewAsType(source, R.id.bank_card, "field 'bankCard'", TextView.class);
    target.settingBtn = Utils.findRequiredViewAsType(source, R.id.setting_btn, "field 'settingBtn'", Button.class);
    target.settingStatusBtn = Utils.findRequiredViewAsType(source, R.id.setting_status_btn, "field 'settingStatusBtn'", Button.class);
    target.bindAlipayLl = Utils.findRequiredViewAsType(source, R.id.bind_alipay_ll, "field 'bindAlipayLl'", LinearLayout.class);
    target.replaceAlipayRl = Utils.findRequiredViewAsType(source, R.id.replace_alipay_rl, "field 'replaceAlipayRl'", RelativeLayout.class);
    // The back view has no matching activity field, so view7f0a0063 is its only reference and is
    // needed to detach the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'backClick'");
    view7f0a0063 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_bank_btn, "method 'bindBankClick'");
    view7f0a0096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindBankClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_alipay_btn, "method 'bindAlipayClick'");
    view7f0a0093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindAlipayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.replace_alipay_btn, "method 'replaceAlipayClick'");
    view7f0a046b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replaceAlipayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the guard above catches any repeat call.
    this.target = null;

    target.title = null;
    target.alipayAccount = null;
    target.bankCard = null;
    target.settingBtn = null;
    target.settingStatusBtn = null;
    target.bindAlipayLl = null;
    target.replaceAlipayRl = null;

    // Removing each listener drops the anonymous classes' hold on target from views that may
    // outlive the activity.
    view7f0a0063.setOnClickListener(null);
    view7f0a0063 = null;
    view7f0a0096.setOnClickListener(null);
    view7f0a0096 = null;
    view7f0a0093.setOnClickListener(null);
    view7f0a0093 = null;
    view7f0a046b.setOnClickListener(null);
    view7f0a046b = null;
  }
}
