/*
 * Connects ForgetPasswordActivity's annotated fields to views under a root view and routes clicks
 * to its handlers: back to setBack, send code to sendCode, the change button to registeredNext and
 * the cancel text to cancel. The one-argument constructor uses the window's decor view as root.
 * Every clicked view is kept so unbind can detach its listener; unbind also nulls the bound fields
 * and throws if called a second time.
 */
package com.jalvolin.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.myapplication.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also marks the bindings as released.
   */
  private ForgetPasswordActivity target;

  private View backClick;
  private View sendCodeClick;
  private View changeBtnClick;
  /**
   * The cancel view has no field on the activity, so this reference is the only way unbind can
   * reach it.
   */
  private View cancelClick;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searching from the decor view covers every view in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    // findRequiredView throws if the id is missing; the description string only names field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClick = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so the handler runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
    // The three text inputs have no click handler and are looked up and cast in one step.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.change_password_phone_edit, "field 'phoneEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.change_password_code_edit, "field 'codeEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.change_password_edit, "field 'passwordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCodeBtn' and method 'sendCode'");
    target.sendCodeBtn = Utils.castView(view, R.id.send_code, "field 'sendCodeBtn'", Button.class);
    sendCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password_btn, "field 'changeBtn' and method 'registeredNext'");
    target.changeBtn = Utils.castView(view, R.id.change_password_btn, "field 'changeBtn'", Button.class);
    changeBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registeredNext();
      }
    });
    // Looked up only for its click handler; nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.cancel_text, "method 'cancel'");
    cancelClick = view;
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
    ForgetPasswordActivity target = this.target;
    // Calling unbind twice throws rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.phoneEdit = null;
    target.codeEdit = null;
    target.passwordEdit = null;
    target.sendCodeBtn = null;
    target.changeBtn = null;

    // Each listener is removed so the views stop referencing the activity through the handlers.
    backClick.setOnClickListener(null);
    backClick = null;
    sendCodeClick.setOnClickListener(null);
    sendCodeClick = null;
    changeBtnClick.setOnClickListener(null);
    changeBtnClick = null;
    cancelClick.setOnClickListener(null);
    cancelClick = null;
  }
}
