// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (com.scwang.smartrefresh.layout).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    /** Called when the user pulls up at the end or scrolls to it; end it with a finishLoadMore call. */
    void onLoadMore(RefreshLayout refreshLayout);
}
