/*
 * Forwards a click on the guide's enter button to GuideInterface.enterMain.
 */
package com.beltator.mgolf;

import android.view.View;

class GuideEnterClickListener implements View.OnClickListener {
	final GuideInterface guide;

	GuideEnterClickListener(GuideInterface guide) {
		this.guide = guide;
	}

	@Override
	public void onClick(View v) {
		guide.enterMain();
	}
}
