/*
 * Finds the plan list's RecyclerView in the fragment's view and stores it in the fragment's
 * recyclerView field. unbind clears both that field and this binding's target, so it may run only
 * once.
 */
package com.jalvolin.myapplication.wallet.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.myapplication.R;

/**
 * Binds RechargeMemberDataFragment's plan list.
 */
public class RechargeMemberDataFragment_ViewBinding implements Unbinder {
  private RechargeMemberDataFragment target;

  @UiThread
  public RechargeMemberDataFragment_ViewBinding(RechargeMemberDataFragment target, View source) {
    this.target = target;

    // Binding fails at once if the layout has no view with this id or that view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.member_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeMemberDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
