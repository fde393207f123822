/*
 * Ignores the last-item-visible event, so reaching the end of the list loads nothing here; pages
 * are loaded by the pull-to-refresh listener.
 */
package com.beltator.mgolf.prefrentbuy;

class NoOpRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
	final PreBuySearResProList activity;

	NoOpRefreshListener(PreBuySearResProList activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		// do nothing
	}

}
