/*
 * Finds ConversationActivity's views by id under a root view, stores them in the activity's fields
 * and attaches debounced click handlers that call the activity's methods. The View fields here are
 * kept so unbind can undo each step. unbind clears the activity's fields and detaches every
 * listener, and it may run only once.
 */
package com.jalvolin.myapplication.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvolin.myapplication.R;

/**
 * Binds ConversationActivity's views and click handlers. rc_send_toggle, the IM kit's send
 * button, gets a click handler only and no field.
 */
public class ConversationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. Setting it to null marks the bindings as cleared.
   */
  private ConversationActivity target;

  /**
   * This field and the four below are held only so unbind can remove each view's click listener.
   */
  private View viewVideoLayout;

  private View viewGiftConversation;

  private View viewTitleImg;

  private View viewBack;

  private View viewRcSendToggle;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayout' and method 'goVideo'");
    // castView checks the view's class against RelativeLayout and throws on a mismatch.
    target.videoLayout = Utils.castView(view, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
    viewVideoLayout = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap calls goVideo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goVideo();
      }
    });
    target.videoPrice = Utils.findRequiredViewAsType(source, R.id.video_price, "field 'videoPrice'", TextView.class);
    // The gift field is a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.gift_conversation, "field 'gift' and method 'showGiftList'");
    target.gift = view;
    viewGiftConversation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGiftList();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_img, "field 'avatarImg' and method 'onHeadClick'");
    target.avatarImg = Utils.castView(view, R.id.title_img, "field 'avatarImg'", SimpleDraweeView.class);
    viewTitleImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'backImg' and method 'back'");
    target.backImg = Utils.castView(view, R.id.back, "field 'backImg'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift, "field 'giftImg'", ImageView.class);
    // This id is still required under source: binding throws if it is missing, even though no
    // field of the activity holds the view.
    view = Utils.findRequiredView(source, R.id.rc_send_toggle, "method 'onSendClick'");
    viewRcSendToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, the activity's fields read as null.
    target.videoLayout = null;
    target.videoPrice = null;
    target.gift = null;
    target.avatarImg = null;
    target.titleText = null;
    target.backImg = null;
    target.giftImg = null;

    // Detaching each listener drops the anonymous handlers, which hold a reference to target.
    viewVideoLayout.setOnClickListener(null);
    viewVideoLayout = null;
    viewGiftConversation.setOnClickListener(null);
    viewGiftConversation = null;
    viewTitleImg.setOnClickListener(null);
    viewTitleImg = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRcSendToggle.setOnClickListener(null);
    viewRcSendToggle = null;
  }
}
