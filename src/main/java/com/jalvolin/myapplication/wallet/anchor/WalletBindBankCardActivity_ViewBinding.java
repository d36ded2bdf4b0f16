/*
 * Binds WalletBindBankCardActivity's title and back fields and its setBack click handler to views
 * under a source view. On unbind it clears them, and a second unbind call throws.
 */
package com.jalvolin.myapplication.wallet.anchor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.myapplication.R;

public class WalletBindBankCardActivity_ViewBinding implements Unbinder {
  private WalletBindBankCardActivity target;

  private View view7f0a0063;

  @UiThread
  public WalletBindBankCardActivity_ViewBinding(WalletBindBankCardActivity target) {
    // Looks up views under the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletBindBankCardActivity_ViewBinding(final WalletBindBankCardActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    // One lookup serves both the back field and the click method. The view is cast to ImageView
    // for the field and also kept in view7f0a0063 so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a0063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletBindBankCardActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;

    view7f0a0063.setOnClickListener(null);
    view7f0a0063 = null;
  }
}
