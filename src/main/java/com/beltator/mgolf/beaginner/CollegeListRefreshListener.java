/*
 * Turns pull gestures into page loads on CollegeListActivity. A pull down sets showLoading to true
 * and reloads page 1. A pull up sets showLoading to false, moves page forward by one and loads
 * that page.
 */
package com.beltator.mgolf.beaginner;

import com.beltator.mgolf.refresh.PullRefreshListener;
import com.beltator.mgolf.refresh.PullToRefreshLayout;

class CollegeListRefreshListener implements PullRefreshListener {
	
	final CollegeListActivity activity;

	
	CollegeListRefreshListener(CollegeListActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onRefresh(PullToRefreshLayout view) {
		activity.showLoading = true;
		activity.page=1;
		activity.loadPage(activity.page);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout view) {
		activity.showLoading = false;
		// Past the last page, loadPage sends nothing.
		activity.page++;
		activity.loadPage(activity.page);
	}
}
