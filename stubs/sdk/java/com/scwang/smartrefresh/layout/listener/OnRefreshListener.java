// Stand-in for SmartRefreshLayout's OnRefreshListener (1.0.x API). It extends the support
// SwipeRefreshLayout listener only so a lambda picks this overload on SmartRefreshLayout.
package com.scwang.smartrefresh.layout.listener;

import android.support.v4.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);

    @Override
    default void onRefresh() {
    }
}
