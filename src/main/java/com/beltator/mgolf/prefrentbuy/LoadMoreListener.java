package com.beltator.mgolf.prefrentbuy;

class LoadMoreListener implements com.handmark.pulltorefresh.library.f {
	final ShopListActivity activity;

	LoadMoreListener(ShopListActivity shopListActivity) {
		activity = shopListActivity;
	}

	/**
	 * Does nothing; further pages are requested from RefreshListener.
	 */
	@Override
	public void a() {
	}
}
