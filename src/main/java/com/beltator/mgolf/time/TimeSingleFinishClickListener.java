/*
 * Click listener whose only action is to finish the TimeSingleActivity passed to its constructor.
 */
package com.beltator.mgolf.time;

import android.view.View;
import android.view.View.OnClickListener;

class TimeSingleFinishClickListener implements OnClickListener {

	final TimeSingleActivity activity;

	TimeSingleFinishClickListener(TimeSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
