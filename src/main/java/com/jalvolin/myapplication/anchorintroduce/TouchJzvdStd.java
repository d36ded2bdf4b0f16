/*
 * Wraps the JzvdStd player so that a release after a leftward swipe calls the listener set on it.
 */
package com.jalvolin.myapplication.anchorintroduce;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import cn.jzvd.JzvdStd;

/**
 * Video player that also reports a leftward horizontal swipe anywhere on it.
 */
public class TouchJzvdStd extends JzvdStd {

    public interface LeftSwipeListener {
        void onLeftSwipe();
    }

    private LeftSwipeListener mLeftSwipeListener;
    private float mStartX;
    private float mStartY;

    public TouchJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeftSwipeListener(LeftSwipeListener listener) {
        mLeftSwipeListener = listener;
    }

    /**
     * Only the down and up points count, never the path between, and the event is always passed on
     * so the player's own controls still work. Example: down at (300,200), up at (100,240) gives
     * dx -200, larger than the slop and than the vertical 40, so it fires.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mStartX = event.getX();
            mStartY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && mLeftSwipeListener != null) {
            float dx = event.getX() - mStartX;
            // Leftward, mostly horizontal and longer than a touch slop.
            if (-dx > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && -dx > Math.abs(event.getY() - mStartY)) {
                mLeftSwipeListener.onLeftSwipe();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
