/*
 * Listens for the list's last item becoming visible, but the callback is empty, so reaching the
 * end triggers nothing here.
 */
package com.beltator.mgolf.prefrentbuy;

class LoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
	final ShopListActivity activity;

	LoadMoreListener(ShopListActivity shopListActivity) {
		activity = shopListActivity;
	}

	@Override
	public void onLastItemVisible() {
	}
}
