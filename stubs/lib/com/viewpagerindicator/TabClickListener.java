// Part of the stand-in for ViewPagerIndicator's TabPageIndicator: a tap on a tab shows its page.
package com.viewpagerindicator;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabClickListener implements View.OnClickListener {
	final ViewPager viewPager;
	final int position;

	TabClickListener(ViewPager viewPager, int position) {
		this.viewPager = viewPager;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		viewPager.setCurrentItem(position);
	}
}
