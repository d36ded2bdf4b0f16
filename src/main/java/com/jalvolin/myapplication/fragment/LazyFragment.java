/*
 * Defers building the page until it is visible: onCreateView returns an empty FrameLayout and
 * calls onCreateViewLazy at once only when the visible hint is already true, otherwise on the
 * first setUserVisibleHint(true). isInit, set once that has happened, gates every other hook, so
 * none runs while the hint has never been true. isStart remembers whether start was the last of
 * the start/stop pair sent, so visibility changes and onStart/onStop never send the same one twice
 * in a row. setContentView replaces the frame's content with an inflated layout.
 */
package com.jalvolin.myapplication.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A page that builds its view only when it is first shown to the user, and tells its subclass
 * when it is shown and hidden, resumed and paused.
 */
public class LazyFragment extends Fragment {
    private FrameLayout layout;
    private View contentView;
    private Bundle savedState;
    private boolean isInit;
    private boolean isStart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so a deferred onCreateViewLazy still gets the bundle passed here.
        savedState = savedInstanceState;
        layout = new FrameLayout(getContext());
        if (getUserVisibleHint()) {
            init();
        }
        return layout;
    }

    private void init() {
        isInit = true;
        onCreateViewLazy(savedState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (layout == null) {
            // A hint set before onCreateView is only stored by super; onCreateView checks it
            // later.
            return;
        }
        if (isVisibleToUser && !isInit) {
            init();
            // onResume already ran while isInit was false and skipped the hook, so it is sent
            // here.
            if (isResumed()) {
                onResumeLazy();
            }
        }
        if (isInit && isVisibleToUser != isStart) {
            isStart = isVisibleToUser;
            if (isStart) {
                onFragmentStartLazy();
            } else {
                onFragmentStopLazy();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isInit && !isStart && getUserVisibleHint()) {
            isStart = true;
            onFragmentStartLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isInit && isStart) {
            isStart = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) {
            onPauseLazy();
        }
    }

    protected void setContentView(int layoutResId) {
        layout.removeAllViews();
        contentView = LayoutInflater.from(getContext()).inflate(layoutResId, layout, false);
        layout.addView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }
}
