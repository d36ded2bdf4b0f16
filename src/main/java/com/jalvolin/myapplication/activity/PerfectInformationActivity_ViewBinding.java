/*
 * Binds the activity's views and click handlers. The constructor finds the four views in the
 * source view, stores them in the activity's fields, and gives the image and the button debounced
 * listeners that call imageViewOnClick and btn. unbind clears those fields and listeners and may
 * run only once.
 */
package com.jalvolin.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.myapplication.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PerfectInformationActivity_ViewBinding implements Unbinder {
  private PerfectInformationActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131362570;

  private View view2131362571;

  @UiThread
  public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInformationActivity_ViewBinding(final PerfectInformationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.percent_info_img, "field 'imageView' and method 'imageViewOnClick'");
    target.imageView = Utils.castView(view, R.id.percent_info_img, "field 'imageView'", SimpleDraweeView.class);
    view2131362570 = view;
    // A debounced listener ignores extra taps that arrive before the first one is handled, so a
    // double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewOnClick();
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.percent_info_edit, "field 'editText'", EditText.class);
    target.invitationCodeEdit = Utils.findRequiredViewAsType(source, R.id.invitation_code_edit, "field 'invitationCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.perfect_btn, "field 'perfect_btn' and method 'btn'");
    target.perfect_btn = Utils.castView(view, R.id.perfect_btn, "field 'perfect_btn'", Button.class);
    view2131362571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInformationActivity target = this.target;
    // Target is cleared first, so a second call fails here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.editText = null;
    target.invitationCodeEdit = null;
    target.perfect_btn = null;

    view2131362570.setOnClickListener(null);
    view2131362570 = null;
    view2131362571.setOnClickListener(null);
    view2131362571 = null;
  }
}
