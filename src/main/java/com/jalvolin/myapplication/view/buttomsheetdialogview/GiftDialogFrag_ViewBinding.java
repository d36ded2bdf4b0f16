/*
 * Binds GiftDialogFrag's views and click handlers and later releases them. The constructor looks
 * up each required view in source, casts it into the fragment field, and connects the recharge,
 * send and count views to setRecharge, setGiftBtn and onGiftNumClick. It keeps those three
 * clickable views so that unbind can remove their listeners after clearing the fragment fields.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.jalvolin.myapplication.view.buttomsheetdialogview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.myapplication.R;

public class GiftDialogFrag_ViewBinding implements Unbinder {
  private GiftDialogFrag target;

  private View rechargeView;
  private View giftBtnView;
  private View giftNumView;

  @UiThread
  public GiftDialogFrag_ViewBinding(final GiftDialogFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or has
    // the wrong type.
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'setRecharge'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", TextView.class);
    rechargeView = view;
    // A debounced listener forwards the click to the fragment's method, so quick repeated taps
    // trigger one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_btn, "field 'giftBtn' and method 'setGiftBtn'");
    target.giftBtn = Utils.castView(view, R.id.gift_btn, "field 'giftBtn'", Button.class);
    giftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGiftBtn();
      }
    });
    // The RecyclerView is bound without a listener because item clicks go through
    // GiftDialogAdapter.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.gift_num, "field 'giftNum' and method 'onGiftNumClick'");
    target.giftNum = Utils.castView(view, R.id.gift_num, "field 'giftNum'", TextView.class);
    giftNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftNumClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDialogFrag target = this.target;
    // Clearing target first marks the binding as released, which is how a second unbind is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balance = null;
    target.recharge = null;
    target.giftBtn = null;
    target.recyclerView = null;
    target.giftNum = null;

    // Listeners are removed from the kept views so they no longer hold a reference to the
    // fragment.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    giftBtnView.setOnClickListener(null);
    giftBtnView = null;
    giftNumView.setOnClickListener(null);
    giftNumView = null;
  }
}
