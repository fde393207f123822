/*
 * Click listener whose only action is to finish the TimeMoreActivity passed to its constructor.
 */
package com.beltator.mgolf.time;

import android.view.View;
import android.view.View.OnClickListener;

class TimeMoreFinishClickListener implements OnClickListener {

	final TimeMoreActivity activity;

	TimeMoreFinishClickListener(TimeMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
