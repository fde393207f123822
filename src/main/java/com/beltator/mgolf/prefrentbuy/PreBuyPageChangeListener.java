/*
 * Tracks the pager's selected page and, on each selection, asks that page's product fragment to
 * load its current page; scroll events are ignored.
 */
package com.beltator.mgolf.prefrentbuy;

import android.support.v4.view.ViewPager;

class PreBuyPageChangeListener implements ViewPager.OnPageChangeListener{

	final PreBuyNewOnline activity;

	PreBuyPageChangeListener(final PreBuyNewOnline activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectedIndex = position;
		// The cast requires every page the adapter returns to be a ProductListFragment.
		ProductListFragment toLoaded = (ProductListFragment) activity.pagerAdapter
				.getItem(position);
		toLoaded.loadCurrentPage();
	}

	@Override
	public void onPageScrolled(int args0, float args1, int args2) {
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	
	}
	
}
