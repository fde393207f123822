/*
 * Opens the CalendarView screen for a result, but only when a network is available.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.calender.CalendarView;
import com.beltator.mgolf.util.NetworkUtil;

class CalendarClickListener implements View.OnClickListener {

		final BallInfoActivity activity;

		CalendarClickListener(BallInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			if (NetworkUtil.isNetworkAvailable(activity)) {
				Intent intent = new Intent(activity, CalendarView.class);
				// Request code 1 lets the activity's result callback tell a date picked here apart
				// from the time screens, which TimeClickListener starts with code 2.
				activity.startActivityForResult(intent, 1);
			}
		}
	}
