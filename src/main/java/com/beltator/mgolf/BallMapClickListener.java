/*
 * Opens BallsMapActivity with the city name and the current list of balls, but only when that list
 * holds at least one entry.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.ball.BallsMapActivity;

class BallMapClickListener implements View.OnClickListener {

		final BallListAcitivity activity;

		BallMapClickListener(BallListAcitivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// With no list or an empty list, the click is ignored and the user gets no feedback.
			if (activity.balls == null || activity.balls.size()<=0) {
				return;
			}
			Intent intent = new Intent(activity, BallsMapActivity.class);
			intent.putExtra("cityname", activity.cityName);
			intent.putExtra("balls", activity.balls);
			activity.startActivity(intent);
		}
	}
