/*
 * Shows the load-more footer of ChildOrPackageListBall when scrolling stops at the end of a list
 * holding at least nine entries.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;
import android.widget.AbsListView;

class ChildOrPackageListBallScrollListener implements AbsListView.OnScrollListener {
	final ChildOrPackageListBall list;
	private int lastVisibleIndex;

	ChildOrPackageListBallScrollListener(ChildOrPackageListBall list) {
		this.list = list;
	}

	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem,
			int visibleItemCount, int arg3) {
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int scrollState) {
		int itemsLastIndex = list.entityList.size();
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// lastVisibleIndex is one past the last visible row. With first row 0 and 11 rows
			// visible it is 11, and 11 - 1 matches a list of 10 entries.
			if ((lastVisibleIndex - 1) == itemsLastIndex
					&& (lastVisibleIndex - 1) >= 9) {
				list.loadMoreView.setVisibility(View.VISIBLE);
			}
		}
	}
}
