/*
 * Ties pull-to-refresh gestures to MemberCenterActivity's consume-list paging. Pulling down sets
 * firstLoad and reloads page 1; pulling up clears firstLoad, advances the page and loads it.
 */
package com.beltator.mgolf.member;

import com.beltator.mgolf.refresh.PullRefreshListener;
import com.beltator.mgolf.refresh.PullToRefreshLayout;

class MemberRefreshListener implements PullRefreshListener {

	final MemberCenterActivity activity;

	MemberRefreshListener(MemberCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// 下拉刷新操作

		activity.firstLoad = true;
		activity.page = 1;
		activity.loadConsumeList(activity.page);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// 加载更多操作
		activity.firstLoad = false;
		// With totalPages 3, page 3 becomes 4, and from then on page 4 is requested again on each
		// pull-up.
		if (activity.page <= activity.totalPages) {
			activity.page = activity.page + 1;
		}
		activity.loadConsumeList(activity.page);
	}

}
