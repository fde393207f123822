/*
 * Shows the load-more footer of ChildOrderGoodsList when scrolling stops at the end of a list
 * holding at least nine entries.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;
import android.widget.AbsListView;

class ChildOrderGoodsListScrollListener implements AbsListView.OnScrollListener {

	final ChildOrderGoodsList list;

	ChildOrderGoodsListScrollListener(ChildOrderGoodsList list) {
		this.list = list;
	}

	/**
	 * One past the last visible row index, kept from the latest onScroll and read when scrolling
	 * stops.
	 */
	private int lastVisibleIndex;

	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem,
			int visibleItemCount, int arg3) {
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int scrollState) {
		int itemsLastIndex = list.entityList.size();
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// With first row 0 and 11 rows visible, lastVisibleIndex is 11, and 11 - 1 matches a
			// list of 10 entries.
			if ((lastVisibleIndex - 1) == itemsLastIndex
					&& (lastVisibleIndex - 1) >= 9) {
				list.loadMoreView.setVisibility(View.VISIBLE);
			}
		}
	}
}
