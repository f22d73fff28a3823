// Stand-in for SmartRefreshLayout 1.1 (not served): the layout handed to the refresh and load-more callbacks.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void autoRefresh();

    void finishRefresh(boolean success);

    void finishLoadMore();

    void finishLoadMoreWithNoMoreData();

    void setEnableLoadMore(boolean enabled);
}
