/*
 * Keeps the shared ad index and the page dots in step with the selected ad page.
 */
package com.beltator.mgolf;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	PageChangeListener(MainActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
        // Storing the index lets auto-scroll carry on from the page the user chose.
        activity.adsIndex.getAndSet(arg0);
		// With three dots and page 1 selected, dot 1 gets the selected drawable and dots 0 and 2
		// get the unselected one.
		for (int i = 0; i < activity.indicators.length; i++) {
            activity.indicators[arg0]
                    .setBackgroundResource(R.drawable.xiaoyuan_select);
			if (arg0 != i) {
                activity.indicators[i]
                        .setBackgroundResource(R.drawable.xiaoyuan_unselect);
			}
		}

	}

	final MainActivity activity;
}
