/*
 * Keeps the guide's page indicator in step with the pager by passing each newly selected position
 * to setSelectedIndicator; scroll events are ignored.
 */
package com.beltator.mgolf;

class GuidePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	
	final GuideInterface guide;
	
	GuidePageChangeListener(GuideInterface guide) {
		this.guide = guide;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		guide.setSelectedIndicator(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
