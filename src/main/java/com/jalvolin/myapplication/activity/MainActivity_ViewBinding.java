/*
 * Assigns MainActivity's recharge image, view pager and tab layout fields from the view tree, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.jalvolin.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.view.viewpager.SViewPager;

/**
 * Binds MainActivity's views; it has no click bindings.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type, and the
    // quoted field name goes into that error message.
    target.rechargeActivityImg = Utils.findRequiredViewAsType(source, R.id.recharge_activity_img, "field 'rechargeActivityImg'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tab_main_viewPager, "field 'viewPager'", SViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_main_tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the activity afterwards.
    this.target = null;

    target.rechargeActivityImg = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
