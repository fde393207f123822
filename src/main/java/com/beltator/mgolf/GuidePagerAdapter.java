/*
 * Serves the guide's prebuilt page views: each page is added to the container when instantiated
 * and removed when destroyed, and the view itself is returned as the key, which isViewFromObject
 * compares by identity.
 */
package com.beltator.mgolf;

import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends android.support.v4.view.PagerAdapter {
	
	final GuideInterface guide;
	
	GuidePagerAdapter(GuideInterface guide) {
		this.guide = guide;
	}

	@Override
	public int getCount() {
		return guide.pages.size();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(guide.pages.get(position));
		return guide.pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(guide.pages.get(position));
	}
}
