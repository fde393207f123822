/*
 * Opens WeatherActivity with the activity's weather list when a network is available; without a
 * network the click is ignored and no message is shown.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.weather.WeatherActivity;

class WeatherClickListener implements View.OnClickListener {

		final BallInfoActivity activity;

		WeatherClickListener(BallInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			if (NetworkUtil.isNetworkAvailable(activity)) {
				Intent intent = new Intent(activity, WeatherActivity.class);
				intent.putExtra("weatherList", activity.weathers);
				activity.startActivity(intent);
			}
		}

	}
