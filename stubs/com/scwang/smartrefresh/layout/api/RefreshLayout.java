/* Stand-in for SmartRefreshLayout 1.1.x's RefreshLayout (com.scwang.smartrefresh.layout.api), not the library's
 * code: the v1 name of the kernel's RefreshLayout (finishRefresh, finishLoadMore, finishLoadMoreWithNoMoreData ...). */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
