// Stand-in for SmartRefreshLayout's RefreshLayout interface (1.0.x API).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishRefresh(int delayed);

    void finishLoadmore();

    void finishLoadmore(int delayed);
}
