/*
 * Opens a time picker for the current ball when a network is available. It starts TimeMoreActivity
 * with the group price list when the activity holds one, and TimeSingleActivity otherwise. Both
 * are started with request code 2, so the activity can tell their result from the calendar's.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.time.TimeMoreActivity;
import com.beltator.mgolf.time.TimeSingleActivity;
import com.beltator.mgolf.util.NetworkUtil;

import java.util.Calendar;

class TimeClickListener implements View.OnClickListener {

		final BallInfoActivity activity;

		TimeClickListener(BallInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent;
			if (NetworkUtil.isNetworkAvailable(activity)) {
				if (activity.groupPrices == null) {
					String str = activity.dateText.getText().toString();
					// Reads the characters at index 3 and 4 of the shown date as the day of month;
					// for example, a text whose fourth and fifth characters are "09" gives 9. A
					// shorter or non-numeric text throws.
					int selectedDay = Integer.parseInt(str.substring(3, 5));
					Calendar calendar = Calendar.getInstance();
					int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
					intent = new Intent(activity, TimeSingleActivity.class);
					if(selectedDay == currentDay){
						activity.isToday = true;
						intent.putExtra("today", activity.isToday);
						// timeLimit is copied from the time text only while it is null and is then
						// kept on the activity for later clicks.
						if (activity.timeLimit == null) {
							activity.timeLimit = activity.timeText.getText().toString();
						}
						intent.putExtra("time", activity.timeLimit);
					}
					activity.startActivityForResult(intent, 2);
				} else{
					intent = new Intent(activity, TimeMoreActivity.class);
					intent.putExtra("grouppriceList", activity.groupPrices);
					activity.startActivityForResult(intent, 2);
				}
			}

		}
	}
