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

		activity.isRefresh = true;
		activity.pageIndex = 1;
		activity.doSth(activity.pageIndex);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// 加载更多操作
		activity.isRefresh = false;
		if (activity.pageIndex < activity.pageCount) {
			activity.pageIndex = activity.pageIndex + 1;
		}
		activity.doSth(activity.pageIndex);
	}

}
