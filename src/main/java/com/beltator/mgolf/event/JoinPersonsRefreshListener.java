/*
 * Drives paging for the participant list. A pull-down refresh sets loadEnabled and resets page to
 * 1. A load-more clears loadEnabled and moves page forward while pages remain. Either case then
 * starts a new JoinPersonsLoadTask with the event id and page.
 */
package com.beltator.mgolf.event;

import com.beltator.mgolf.refresh.PullRefreshListener;
import com.beltator.mgolf.refresh.PullToRefreshLayout;
import com.beltator.mgolf.util.ToastUtil;

class JoinPersonsRefreshListener implements PullRefreshListener {
    final EventJoinPersonsListActivity activity;

    JoinPersonsRefreshListener(EventJoinPersonsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        activity.loadEnabled = true;
        activity.page = 1;
        new JoinPersonsLoadTask(activity)
                .execute(activity.eventId, String.valueOf(activity.page));
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // On the last page, when page is not below totalPersons and totalPersons is positive, it
        // shows a toast and finishes the gesture without a request. When totalPersons is 0 or
        // less, page stays the same and that page is fetched again.
        activity.loadEnabled = false;
        // 获取下一页数据
        if (activity.page < activity.totalPersons) {
            activity.page++;
        } else if (activity.totalPersons > 0) {
            // 已是最后一页，不再重复加载
            ToastUtil.show(activity, "没有更多数据了");
            pullToRefreshLayout.finishLoading(0);
            return;
        }
        // 加载数据
        new JoinPersonsLoadTask(activity)
                .execute(activity.eventId, String.valueOf(activity.page));
    }
}
