package com.beltator.mgolf.tab.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Makes each tab's fragment from its class when the pager first needs it.
 */
class TabPagerAdapter extends FragmentPagerAdapter {

	final IndicatorFragmentActivity activity;

	TabPagerAdapter(IndicatorFragmentActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// Made by class name with no arguments, so every tab fragment needs a public no-argument
		// constructor.
		return Fragment.instantiate(activity, activity.tabs.get(position).fragmentClass.getName());
	}

	@Override
	public int getCount() {
		// Follows the tabs list, which is not changed after onCreate.
		return activity.tabs.size();
	}
}
