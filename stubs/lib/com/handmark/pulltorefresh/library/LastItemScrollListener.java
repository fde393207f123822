// Part of the stand-in for Android-PullToRefresh's PullToRefreshListView: tells the list's
// OnLastItemVisibleListener when scrolling stops with the last item in sight.
package com.handmark.pulltorefresh.library;

import android.widget.AbsListView;

class LastItemScrollListener implements AbsListView.OnScrollListener {
	final PullToRefreshListView owner;
	private boolean lastItemVisible;

	LastItemScrollListener(PullToRefreshListView owner) {
		this.owner = owner;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && owner.onLastItemVisibleListener != null) {
			owner.onLastItemVisibleListener.onLastItemVisible();
		}
	}
}
