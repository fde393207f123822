package com.beltator.mgolf.event;

import com.beltator.mgolf.refresh.PullRefreshListener;
import com.beltator.mgolf.refresh.PullToRefreshLayout;

/**
 * Pull-to-refresh listener for the event list, paging through loadEvents.
 */
class EventMainRefreshListener implements PullRefreshListener {
    final EventMainActivity activity;

    EventMainRefreshListener(EventMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // 设置显示loading
        activity.showLoading = true;
        // 重置为第一页
        activity.currentPage = 1;
        // 加载数据
        activity.loadEvents(activity.currentPage);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Load-more hides the loading dialog; past lastPage loadEvents only toasts.
        activity.showLoading = false;
        // 获取下一页数据
        if (activity.currentPage <= activity.lastPage)
            activity.currentPage++;
        // 加载数据
        activity.loadEvents(activity.currentPage);
    }

}
