/*
 * Opens GPListActivity for the current ball, passing its id and using its name as the title; no
 * network check is made first.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.ball.GPListActivity;

class GroupPriceClickListener implements View.OnClickListener {

		final BallInfoActivity activity;

		GroupPriceClickListener(BallInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity,GPListActivity.class);
			intent.putExtra("ballid", activity.ballId);
			// activity.ballInfo has to be non-null at click time, or getBallname throws
			// NullPointerException.
			intent.putExtra("title", activity.ballInfo.getBallname());
			activity.startActivity(intent);
		}
	}
