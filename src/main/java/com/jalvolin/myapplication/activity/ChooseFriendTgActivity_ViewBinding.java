/*
 * Connects ChooseFriendTgActivity's annotated fields to views found under a root view and routes
 * clicks on the two gender rows and the next button to setBoy, setGirl and setNextBtn. The
 * one-argument constructor uses the window's decor view as that root. The three clickable views
 * are kept so unbind can remove their listeners; unbind also nulls every bound field on the
 * activity and may run only once.
 */
package com.jalvolin.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.view.flowlayout.FlowLayout;

public class ChooseFriendTgActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null value marks the bindings as already released.
   */
  private ChooseFriendTgActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View boyLlClick;
  private View girlLlClick;
  private View nextBtnClick;

  @UiThread
  public ChooseFriendTgActivity_ViewBinding(ChooseFriendTgActivity target) {
    // The decor view is the window's top view, so every view in the inflated content layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseFriendTgActivity_ViewBinding(final ChooseFriendTgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description naming field and method only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.choose_boy_ll, "field 'chooseBoyLl' and method 'setBoy'");
    target.chooseBoyLl = Utils.castView(view, R.id.choose_boy_ll, "field 'chooseBoyLl'", LinearLayout.class);
    boyLlClick = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBoy();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_girl_ll, "field 'chooseGirlLl' and method 'setGirl'");
    target.chooseGirlLl = Utils.castView(view, R.id.choose_girl_ll, "field 'chooseGirlLl'", LinearLayout.class);
    girlLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGirl();
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.chooseBoy = Utils.findRequiredViewAsType(source, R.id.choose_boy_text, "field 'chooseBoy'", TextView.class);
    target.chooseGirl = Utils.findRequiredViewAsType(source, R.id.choose_girl_text, "field 'chooseGirl'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.choose_flow, "field 'flowLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_tag_next_btn, "field 'nextBtn' and method 'setNextBtn'");
    target.nextBtn = Utils.castView(view, R.id.choose_tag_next_btn, "field 'nextBtn'", Button.class);
    nextBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNextBtn();
      }
    });
    target.tadLl = Utils.findRequiredViewAsType(source, R.id.tag_ll, "field 'tadLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFriendTgActivity target = this.target;
    // A second unbind throws instead of failing later on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseBoyLl = null;
    target.chooseGirlLl = null;
    target.chooseBoy = null;
    target.chooseGirl = null;
    target.flowLayout = null;
    target.nextBtn = null;
    target.tadLl = null;

    // Removing the listeners drops the views' references to the target activity.
    boyLlClick.setOnClickListener(null);
    boyLlClick = null;
    girlLlClick.setOnClickListener(null);
    girlLlClick = null;
    nextBtnClick.setOnClickListener(null);
    nextBtnClick = null;
  }
}
