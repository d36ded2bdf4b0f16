/*
 * Binds LoginActivity's annotated fields and click methods to views found under a root view, and
 * undoes the binding in unbind. The constructor looks up each view by id, assigns it to the
 * activity field with a type check, and attaches a DebouncingOnClickListener that forwards to the
 * matching method. Lookup throws with the quoted field or method description when a required view
 * is missing or has the wrong type. Each clickable view is kept in its own field only so unbind
 * can detach its listener.
 */
package com.jalvolin.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.myapplication.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * One field per clickable view, held so unbind can remove its listener and drop the reference.
   */
  private View view2131361891;

  private View view2131362444;

  private View view2131362452;

  private View view2131362449;

  private View view2131362202;

  private View view2131362910;

  private View view2131361996;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so ids resolve anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131361891 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'goLogin'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    view2131362444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat_img, "field 'loginWechatImg' and method 'goWeChatLogin'");
    target.loginWechatImg = Utils.castView(view, R.id.login_wechat_img, "field 'loginWechatImg'", ImageView.class);
    view2131362452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goWeChatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_img, "field 'loginQQImg' and method 'goQQLogin'");
    target.loginQQImg = Utils.castView(view, R.id.login_qq_img, "field 'loginQQImg'", ImageView.class);
    view2131362449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goQQLogin();
      }
    });
    target.loginRl = Utils.findRequiredViewAsType(source, R.id.login_rl, "field 'loginRl'", RelativeLayout.class);
    // The forget-password, register and cancel views have no activity field; they are looked up
    // only to attach click handlers.
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'goChangePassword'");
    view2131362202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.registered_text, "method 'goRegistered'");
    view2131362910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRegistered();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_text, "method 'cancel'");
    view2131361996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.title = null;
    target.back = null;
    target.loginPhone = null;
    target.loginPassword = null;
    target.loginBtn = null;
    target.loginWechatImg = null;
    target.loginQQImg = null;
    target.loginRl = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listeners.
    view2131361891.setOnClickListener(null);
    view2131361891 = null;
    view2131362444.setOnClickListener(null);
    view2131362444 = null;
    view2131362452.setOnClickListener(null);
    view2131362452 = null;
    view2131362449.setOnClickListener(null);
    view2131362449 = null;
    view2131362202.setOnClickListener(null);
    view2131362202 = null;
    view2131362910.setOnClickListener(null);
    view2131362910 = null;
    view2131361996.setOnClickListener(null);
    view2131361996 = null;
  }
}
