// Stand-in for SmartRefreshLayout 1.x's listener.OnRefreshLoadMoreListener: pull-down refresh plus
// pull-up load more.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
