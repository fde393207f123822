package com.beltator.mgolf.tab.ui;

import android.support.v4.view.ViewPager;

/**
 * Moves the tab selection with the page shown.
 */
class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final IndicatorFragmentActivity activity;

	TabPageChangeListener(IndicatorFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Page positions match the strip's child indexes, since both follow the order of the tabs
		// list.
		activity.selectTab(position);
	}
}
