package com.beltator.mgolf.beaginner;

import com.beltator.mgolf.refresh.PullRefreshListener;
import com.beltator.mgolf.refresh.PullToRefreshLayout;

/**
 * Pull-to-refresh handler for the college list. Paging state lives on the activity.
 */
class CollegeListRefreshListener implements PullRefreshListener {
	
	final CollegeListActivity activity;

	
	CollegeListRefreshListener(CollegeListActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onRefresh(PullToRefreshLayout view) {
		activity.showLoading = true;
		// A refresh always restarts from page 1.
		activity.page=1;
		activity.loadPage(activity.page);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout view) {
		activity.showLoading = false;
		// Page advances only while below pageCount. At the end, the last page is requested again.
		if(activity.page<activity.pageCount){
			activity.page++;
		}
		activity.loadPage(activity.page);
	}
}
