package com.beltator.mgolf;

import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends android.support.v4.view.ae {
	
	final GuideInterface guide;
	
	GuidePagerAdapter(GuideInterface guide) {
		this.guide = guide;
	}

	@Override
	public int b() {
		return guide.pages.size();
	}
	
	@Override
	public boolean a(View view, Object object) {
		return view == object;
	}
	
	@Override
	public Object a(ViewGroup container, int position) {
		container.addView(guide.pages.get(position));
		return guide.pages.get(position);
	}

	@Override
	public void a(ViewGroup container, int position, Object object) {
		container.removeView(guide.pages.get(position));
	}
}
