/*
 * Each tab in the strip gets its own listener holding that tab's index. A click moves the
 * activity's pager to that page, and the page-change listener then marks the tab as selected.
 */
package com.beltator.mgolf.tab.ui;

import android.view.View;

/**
 * Shows the page of the tapped tab.
 */
class TabClickListener implements View.OnClickListener {

	final IndicatorFragmentActivity activity;
	private final int index;

	TabClickListener(IndicatorFragmentActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(index);
	}
}
