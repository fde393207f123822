/*
 * Click listener whose only action is to finish the ProCityXianActivity passed to its constructor.
 */
package com.beltator.mgolf.time;

import android.view.View;
import android.view.View.OnClickListener;

class ProCityFinishClickListener implements OnClickListener {

	final ProCityXianActivity activity;

	ProCityFinishClickListener(ProCityXianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
