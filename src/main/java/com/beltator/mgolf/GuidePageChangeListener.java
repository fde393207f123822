package com.beltator.mgolf;

class GuidePageChangeListener implements android.support.v4.view.cc {
	
	final GuideInterface guide;
	
	GuidePageChangeListener(GuideInterface guide) {
		this.guide = guide;
	}

	@Override
	public void a(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void a(int position) {
		guide.setSelectedIndicator(position);
	}

	@Override
	public void b(int state) {

	}
}
