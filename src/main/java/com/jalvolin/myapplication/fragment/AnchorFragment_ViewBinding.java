/*
 * Wires AnchorFragment's annotated fields and click handlers to views found under a given root
 * view. The constructor looks up each required view by id, assigns it to the fragment, and
 * attaches debouncing listeners that call onNoDataClick and refreshBtnClick. It keeps those two
 * clicked views so unbind can detach their listeners. unbind nulls every field and may run only
 * once.
 */
package com.jalvolin.myapplication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.youth.banner.Banner;

public class AnchorFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private AnchorFragment target;

  private View view7f0906f0;

  private View view7f090242;

  @UiThread
  public AnchorFragment_ViewBinding(final AnchorFragment target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.sign_banner, "field 'mBanner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // no_data is both a field and a click target, so it is looked up once and the same view is
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.no_data, "field 'noData' and method 'onNoDataClick'");
    target.noData = view;
    view7f0906f0 = view;
    // The debouncing listener ignores repeat clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoDataClick();
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.anchor_nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.anchor_fragment_rl = Utils.findRequiredViewAsType(source, R.id.anchor_fragment_rl, "field 'anchor_fragment_rl'", RelativeLayout.class);
    target.header_classics = Utils.findRequiredViewAsType(source, R.id.header_classics, "field 'header_classics'", ClassicsHeader.class);
    target.no_network_view = Utils.findRequiredViewAsType(source, R.id.no_network_view, "field 'no_network_view'", LinearLayout.class);
    // refresh_btn has only a click binding and no field.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "method 'refreshBtnClick'");
    view7f090242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.noData = null;
    target.nestedScrollView = null;
    target.anchor_fragment_rl = null;
    target.header_classics = null;
    target.no_network_view = null;

    // Removing the listeners drops their references to the fragment.
    view7f0906f0.setOnClickListener(null);
    view7f0906f0 = null;
    view7f090242.setOnClickListener(null);
    view7f090242 = null;
  }
}
