/*
 * Binds RechargeActivity's annotated fields to views looked up by id under a source view, which is
 * the window's decor view when none is given. Clicks on back, the two payment rows and the
 * recharge button are routed to the matching activity methods through debouncing listeners. Each
 * clickable view is also kept in its own field so that unbind can detach its listener. unbind
 * nulls the target's view fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.jalvolin.myapplication.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.view.X5WebView;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here is how unbind detects a second
   * call.
   */
  private RechargeActivity target;

  /**
   * view7f0a0063 and the three similar fields below each keep a clicked view, so unbind can remove
   * its listener after the target's fields are cleared.
   */
  private View view7f0a0063;

  private View view7f0a061a;

  private View view7f0a0032;

  private View view7f0a0444;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Looks up views in the whole window, so setContentView must already have run, as
    // RechargeActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    // One lookup serves both the field and the click handler for back; the cast then checks that
    // the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a0063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
    target.wx_pay_icon = Utils.findRequiredViewAsType(source, R.id.wx_pay_icon, "field 'wx_pay_icon'", ImageView.class);
    target.ali_pay_icon = Utils.findRequiredViewAsType(source, R.id.ali_pay_icon, "field 'ali_pay_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wx_pay_rl, "field 'wx_pay_rl' and method 'setWxPayBtn'");
    target.wx_pay_rl = Utils.castView(view, R.id.wx_pay_rl, "field 'wx_pay_rl'", RelativeLayout.class);
    view7f0a061a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setWxPayBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_pay_rl, "field 'ali_pay_rl' and method 'setAliPayBtn'");
    target.ali_pay_rl = Utils.castView(view, R.id.ali_pay_rl, "field 'ali_pay_rl'", RelativeLayout.class);
    view7f0a0032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAliPayBtn();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recharge_recycle, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'recharge_btn' and method 'setRechargeBtn'");
    target.recharge_btn = Utils.castView(view, R.id.recharge_btn, "field 'recharge_btn'", Button.class);
    view7f0a0444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRechargeBtn();
      }
    });
    // The web view is bound as a field only, with no click handler.
    target.webView = Utils.findRequiredViewAsType(source, R.id.recharge_wv, "field 'webView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat call throws above instead of touching the activity's fields
    // again.
    this.target = null;

    target.title = null;
    target.back = null;
    target.wx_pay_icon = null;
    target.ali_pay_icon = null;
    target.wx_pay_rl = null;
    target.ali_pay_rl = null;
    target.recyclerView = null;
    target.recharge_btn = null;
    target.webView = null;

    view7f0a0063.setOnClickListener(null);
    view7f0a0063 = null;
    view7f0a061a.setOnClickListener(null);
    view7f0a061a = null;
    view7f0a0032.setOnClickListener(null);
    view7f0a0032 = null;
    view7f0a0444.setOnClickListener(null);
    view7f0a0444 = null;
  }
}
