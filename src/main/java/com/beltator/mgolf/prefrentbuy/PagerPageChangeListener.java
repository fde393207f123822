/*
 * Keeps the activity's indicator dots and shared page counter in step with the pager. When a page
 * is selected, its index is stored in the counter, its dot is drawn selected and every other dot
 * is drawn unselected.
 */
package com.beltator.mgolf.prefrentbuy;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.beltator.mgolf.R;

/** 页面切换监听处理   */
final class PagerPageChangeListener implements OnPageChangeListener {

	final InfoproActivity activity;

	PagerPageChangeListener(InfoproActivity infoproActivity) {
		activity = infoproActivity;
	}

	@Override
	public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels) {

	}

	// 选中页面时更新指示圆点
	@Override
	public void onPageSelected( int position) {
		// Records the new page in the shared counter; the returned old value is ignored.
		activity.counter.getAndSet(position);
		for (int i = 0; i < activity.dots.length; i++) {
			// dots needs an entry for every page index the pager can select, or this throws.
			activity.dots[position].setBackgroundResource(R.drawable.xiaoyuan_select);
			if (position != i) {
				activity.dots[i].setBackgroundResource(R.drawable.xiaoyuan_unselect);
			}
		}

	}

	@Override
	public void onPageScrollStateChanged( int arg0) {
	}

}
