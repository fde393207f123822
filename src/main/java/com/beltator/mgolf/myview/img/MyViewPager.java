package com.beltator.mgolf.myview.img;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that leaves touches of two or more fingers to its page, so a ZoomImageView on it can
 * be pinched. A zoomed image keeps one-finger drags through canScrollHorizontally.
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false keeps the pager from taking over a pinch, so the page's view gets every
		// pointer of it.
		if (ev.getPointerCount() > 1) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
