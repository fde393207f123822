/*
 * Listens for the list's last item becoming visible and takes no action; loading more is started
 * from GroupPurchaseRefreshListener.
 */
package com.beltator.mgolf;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

//加载更多监听
class GroupPurchaseLoadMoreListener implements OnLastItemVisibleListener {
	
	final GroupPurchaseActivity activity;
	
	GroupPurchaseLoadMoreListener(GroupPurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {

	}
}
