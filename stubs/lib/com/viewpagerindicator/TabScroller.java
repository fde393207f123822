// Part of the stand-in for ViewPagerIndicator's TabPageIndicator: scrolls the strip so that the
// selected tab stands in its middle.
package com.viewpagerindicator;

import android.view.View;

class TabScroller implements Runnable {
	final TabPageIndicator indicator;
	final View tab;

	TabScroller(TabPageIndicator indicator, View tab) {
		this.indicator = indicator;
		this.tab = tab;
	}

	@Override
	public void run() {
		indicator.smoothScrollTo(tab.getLeft() - (indicator.getWidth() - tab.getWidth()) / 2, 0);
	}
}
