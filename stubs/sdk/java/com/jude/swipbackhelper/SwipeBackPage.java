// Stand-in for SwipeBackHelper's SwipeBackPage (3.1.x API): once enabled, a layer that
// SwipeBackHelper.onPostCreate puts between the decor view and its content follows a drag that
// starts at the left edge; released past the close percent, it finishes the activity, else the
// content slides back.
package com.jude.swipbackhelper;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackPage {
    private final Activity activity;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private SwipeLayout layout;
    boolean enabled;
    private int edge;
    private float closePercent = 0.3f;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
        edge = (int) (20 * activity.getResources().getDisplayMetrics().density);
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        enabled = enable;
        return this;
    }

    public SwipeBackPage setSwipeEdge(int px) {
        edge = px;
        return this;
    }

    public SwipeBackPage setSwipeEdgePercent(float percent) {
        edge = (int) (percent * activity.getResources().getDisplayMetrics().widthPixels);
        return this;
    }

    /**
     * The sensitivity is ignored here; the library passes it to its drag helper.
     */
    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        return this;
    }

    /**
     * No scrim is drawn in this stub; the library shades the uncovered area with this color.
     */
    public SwipeBackPage setScrimColor(int color) {
        return this;
    }

    public SwipeBackPage setClosePercent(float percent) {
        closePercent = percent;
        return this;
    }

    /**
     * Relate settings are ignored: the previous activity never slides along with the drag, unlike
     * in the library.
     */
    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        return this;
    }

    public SwipeBackPage setSwipeRelateOffset(int offset) {
        return this;
    }

    /**
     * The flag is ignored; interception here depends only on enabled and the edge.
     */
    public SwipeBackPage setDisallowInterceptTouchEvent(boolean disallow) {
        return this;
    }

    public SwipeBackPage addListener(SwipeListener listener) {
        listeners.add(listener);
        return this;
    }

    void attach() {
        if (layout != null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        layout = new SwipeLayout();
        layout.addView(content);
        decor.addView(layout);
    }

    private class SwipeLayout extends FrameLayout {
        private final int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
        private float downX;
        private boolean tracking;

        SwipeLayout() {
            super(activity);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            if (!enabled) return false;
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                tracking = downX <= edge;
                if (tracking) for (SwipeListener l : listeners) l.onEdgeTouch();
                return false;
            }
            return tracking && e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getX() - downX > slop;
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (!tracking) return false;
            View content = getChildAt(0);
            float dx = Math.max(0, e.getX() - downX);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    content.setTranslationX(dx);
                    for (SwipeListener l : listeners) l.onScroll(dx / getWidth(), (int) dx);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && dx >= closePercent * getWidth()) {
                        for (SwipeListener l : listeners) l.onScrollToClose();
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    } else {
                        content.setTranslationX(0);
                    }
                    break;
            }
            return true;
        }
    }
}
