/*
 * Wires TimeMessageActivity to its layout: it looks up the three view fields and the hang-up and
 * answer buttons, and routes each button's clicks to the matching activity method. Lookups start
 * from a given root view, or from the window's decor view in the one-argument constructor. unbind
 * reverses the wiring by nulling the fields and removing both click listeners, and it may run only
 * once.
 */
package com.jalvolin.myapplication.timeMessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.myapplication.R;

import io.rong.imkit.widget.AsyncImageView;

public class TimeMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null marks the binding as already cleared.
   */
  private TimeMessageActivity target;

  /**
   * The two button views are kept so that unbind can remove their click listeners.
   */
  private View view2131362851;

  private View view2131362847;

  @UiThread
  public TimeMessageActivity_ViewBinding(TimeMessageActivity target) {
    // The decor view is the window's root, so the search covers the whole content the activity
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeMessageActivity_ViewBinding(final TimeMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and it
    // names the field in the message.
    target.rc_calling_large_Mask = Utils.findRequiredViewAsType(source, R.id.rc_calling_large_Mask, "field 'rc_calling_large_Mask'", AsyncImageView.class);
    target.rc_voip_user_avatar = Utils.findRequiredViewAsType(source, R.id.rc_voip_user_avatar, "field 'rc_voip_user_avatar'", AsyncImageView.class);
    target.rc_voip_user_name = Utils.findRequiredViewAsType(source, R.id.rc_voip_user_name, "field 'rc_voip_user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rc_voip_call_hang_up, "method 'hangUpOnClick'");
    view2131362851 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // sends one orderTime request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hangUpOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rc_voip_call_answer, "method 'answerOnClick'");
    view2131362847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answerOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeMessageActivity target = this.target;
    // A second unbind throws instead of failing on the already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_calling_large_Mask = null;
    target.rc_voip_user_avatar = null;
    target.rc_voip_user_name = null;

    // Removing the listeners means the buttons no longer hold the inner classes that reference the
    // activity.
    view2131362851.setOnClickListener(null);
    view2131362851 = null;
    view2131362847.setOnClickListener(null);
    view2131362847 = null;
  }
}
