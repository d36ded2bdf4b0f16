// Stand-in for SmartRefreshLayout 1.0.x: the support SwipeRefreshLayout does pull-to-refresh on the
// content child; an upward swipe released where the content can't scroll further down loads more.
// A ClassicsHeader child is kept after the content, so SwipeRefreshLayout takes the content as target.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

/**
 * Built on SwipeRefreshLayout rather than the library's own ViewGroup, so the pull shows the
 * support spinner, and load-more is only a released upward swipe with no footer view.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private View content;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // index 0 is the spinner added by SwipeRefreshLayout itself
        boolean body = getChildCount() > 0 && !(child instanceof ClassicsHeader);
        if (body) content = child;
        super.addView(child, body ? 1 : index, params);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
        super.setOnRefreshListener(() -> listener.onRefresh(this));
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void autoRefresh() {
        setRefreshing(true);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    public void autoLoadmore() {
        if (loading || loadmoreListener == null) return;
        loading = true;
        loadmoreListener.onLoadmore(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && content != null && !content.canScrollVertically(1)
                && downY - e.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            autoLoadmore();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(this::finishRefresh, delayed);
    }

    @Override
    public void finishLoadmore() {
        // Only clears the loading flag, since there is no footer to hide.
        loading = false;
    }

    @Override
    public void finishLoadmore(int delayed) {
        postDelayed(this::finishLoadmore, delayed);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
