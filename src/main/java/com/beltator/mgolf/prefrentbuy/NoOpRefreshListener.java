package com.beltator.mgolf.prefrentbuy;

/**
 * Listener that deliberately performs no action.
 */
class NoOpRefreshListener implements com.handmark.pulltorefresh.library.f {
	final PreBuySearResProList activity;

	NoOpRefreshListener(PreBuySearResProList activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		// do nothing
	}

}
