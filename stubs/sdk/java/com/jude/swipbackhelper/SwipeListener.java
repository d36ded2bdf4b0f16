// Stand-in for SwipeBackHelper's SwipeListener (3.1.x API).
package com.jude.swipbackhelper;

public interface SwipeListener {
    void onScroll(float percent, int px);

    void onEdgeTouch();

    void onScrollToClose();
}
