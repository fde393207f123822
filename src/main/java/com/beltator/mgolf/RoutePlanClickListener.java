/*
 * Opens the RoutePlan screen with the current ball's name, address and coordinates. It checks the
 * network first and shows a toast instead when none is available.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.ToastUtil;

class RoutePlanClickListener implements View.OnClickListener {

		final BallInfoActivity activity;

		RoutePlanClickListener(BallInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			if(!NetworkUtil.isNetworkAvailable(activity)){
				ToastUtil.show(activity, "网络似乎有问题，请检查！");
				return;
			}
			// The coordinates default to the string extras this activity was started with;
			// getStringExtra gives null when an extra is missing.
			Intent tmpIntent = activity.getIntent();
			String latitude = tmpIntent.getStringExtra("latitude");
			String longtitude = tmpIntent.getStringExtra("longitude");
			// When activity.from names MainActivity, the coordinates come from the loaded ballInfo
			// instead of the launching intent.
			if(activity.from != null && MainActivity.class.getSimpleName().equals(activity.from)){
				latitude = activity.ballInfo.getLatitude();
				longtitude = activity.ballInfo.getLongitude();
			}
			Intent intent = new Intent(activity, RoutePlan.class);
			intent.putExtra("latitude", latitude);
			intent.putExtra("longitude", longtitude);
			intent.putExtra("ballname", activity.ballInfo.getBallname());
			intent.putExtra("balladdress", activity.ballInfo.getAddress());
			activity.startActivity(intent);
		}

	}
