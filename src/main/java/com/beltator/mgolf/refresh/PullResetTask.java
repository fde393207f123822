package com.beltator.mgolf.refresh;

/**
 * Hides the header or footer of a PullToRefreshLayout after its result has been shown.
 */
class PullResetTask implements Runnable {

	final PullToRefreshLayout layout;

	PullResetTask(PullToRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		// reset does nothing unless the layout is still DONE.
		layout.reset();
	}
}
