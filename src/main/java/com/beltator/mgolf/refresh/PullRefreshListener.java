package com.beltator.mgolf.refresh;

/**
 * Told by PullToRefreshLayout when a pull down asks for a refresh or a pull up asks for more.
 */
public interface PullRefreshListener {

	/**
	 * Each call has to end with finishLoading, otherwise the header or footer stays out and pulls
	 * stay blocked.
	 */
	void onRefresh(PullToRefreshLayout pullToRefreshLayout);

	void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
