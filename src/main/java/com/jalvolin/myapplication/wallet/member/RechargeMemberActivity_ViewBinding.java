/*
 * Connects RechargeMemberActivity's annotated fields to views and its back button to setBack, and
 * undoes this in unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument one does each lookup. A missing id or wrong view type stops binding with an error.
 * unbind may run once; a second call throws.
 */
package com.jalvolin.myapplication.wallet.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.view.X5WebView;
import com.jalvolin.myapplication.view.viewpager.SViewPager;
import com.facebook.drawee.view.SimpleDraweeView;

public class RechargeMemberActivity_ViewBinding implements Unbinder {
  private RechargeMemberActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  private View view2131361891;

  @UiThread
  public RechargeMemberActivity_ViewBinding(RechargeMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeMemberActivity_ViewBinding(final RechargeMemberActivity target, View source) {
    this.target = target;

    View view;
    // The text argument names the field in the error raised when the view is not found or has the
    // wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.recharge_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.recharge_viewpager, "field 'viewPager'", SViewPager.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.avatar_simple, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.memberText = Utils.findRequiredViewAsType(source, R.id.member_text, "field 'memberText'", TextView.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.recharge_wv, "field 'webView'", X5WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'setBack'");
    view2131361891 = view;
    // The debouncing listener ignores taps that follow a handled tap in quick succession, so
    // setBack is not run repeatedly by a double tap.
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
    RechargeMemberActivity target = this.target;
    // Clearing target before the fields makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.simpleDraweeView = null;
    target.nameText = null;
    target.memberText = null;
    target.vipImg = null;
    target.webView = null;

    view2131361891.setOnClickListener(null);
    view2131361891 = null;
  }
}
