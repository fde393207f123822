/*
 * Shows the owner's list footer when scrolling stops with the row just past the last order in
 * view, once there are at least nine orders. onScroll records that position and
 * onScrollStateChanged tests it.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;
import android.widget.AbsListView;

/**
 * 监听滚动事件
 */
class BallScrollListener implements AbsListView.OnScrollListener {

	final ChildOrderListBall owner;
	private int lastVisibleIndex;// 最后显示在屏幕上的item

	BallScrollListener(ChildOrderListBall owner) {
		this.owner = owner;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int adapterCount = owner.orderList.size();

		// Example: with 10 orders and rows 5 to 10 visible, lastVisibleIndex is 11. Then 11 - 1
		// equals 10 and is at least 9, so the footer is shown.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& (lastVisibleIndex - 1 == adapterCount)
				&& (lastVisibleIndex - 1 >= 9)) {
			owner.footerView.setVisibility(View.VISIBLE);
		}

	}
}
