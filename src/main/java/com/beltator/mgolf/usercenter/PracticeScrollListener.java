/*
 * Makes the practice list's footer visible when scrolling stops with the row after the last order
 * on screen, and at least nine orders are loaded. onScroll stores the position that
 * onScrollStateChanged checks.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;
import android.widget.AbsListView;

/**
 * 监听滚动事件
 */
class PracticeScrollListener implements AbsListView.OnScrollListener {

	final ChildOrderPactice owner;
	private int lastVisibleIndex;// 最后显示在屏幕上的item

	PracticeScrollListener(ChildOrderPactice owner) {
		this.owner = owner;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int adapterCount = this.owner.orderList.size();

		// Example: 12 orders with rows 7 to 12 visible gives lastVisibleIndex 13. Then 13 - 1
		// equals 12 and is at least 9, so the footer appears.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& (lastVisibleIndex - 1 == adapterCount)
				&& (lastVisibleIndex - 1 >= 9)) {
			this.owner.footerView.setVisibility(View.VISIBLE);
		}
	}
}
