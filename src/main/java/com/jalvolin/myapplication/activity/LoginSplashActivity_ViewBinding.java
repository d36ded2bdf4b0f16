/*
 * Connects LoginSplashActivity's three login views to its fields and click handlers, and undoes
 * that on unbind. The constructor finds each id under the given root, casts it to the field's
 * type, keeps the view in a field of its own and sets a DebouncingOnClickListener that calls the
 * matching handler. unbind() nulls the target's fields, removes the listeners and may be called
 * only once.
 */
package com.jalvolin.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.myapplication.R;

public class LoginSplashActivity_ViewBinding implements Unbinder {
  private LoginSplashActivity target;

  private View view2131362453;

  private View view2131362450;

  private View view2131362447;

  @UiThread
  public LoginSplashActivity_ViewBinding(LoginSplashActivity target) {
    // The window's decor view is the lookup root, so each id may sit anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSplashActivity_ViewBinding(final LoginSplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, and castView fails
    // when the view has another type.
    view = Utils.findRequiredView(source, R.id.login_wx_ll, "field 'login_wx_ll' and method 'loginWxOnClick'");
    target.login_wx_ll = Utils.castView(view, R.id.login_wx_ll, "field 'login_wx_ll'", LinearLayout.class);
    view2131362453 = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a double tap starts
    // one auth flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWxOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_iv, "field 'login_qq_iv' and method 'loginQqOnClick'");
    target.login_qq_iv = Utils.castView(view, R.id.login_qq_iv, "field 'login_qq_iv'", ImageView.class);
    view2131362450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginQqOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone_iv, "field 'login_phone_iv' and method 'loginPoneOnClick'");
    target.login_phone_iv = Utils.castView(view, R.id.login_phone_iv, "field 'login_phone_iv'", ImageView.class);
    view2131362447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginPoneOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSplashActivity target = this.target;
    // target also serves as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_wx_ll = null;
    target.login_qq_iv = null;
    target.login_phone_iv = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    view2131362453.setOnClickListener(null);
    view2131362453 = null;
    view2131362450.setOnClickListener(null);
    view2131362450 = null;
    view2131362447.setOnClickListener(null);
    view2131362447 = null;
  }
}
