/*
 * Opens BallInnerSpcialActivity for the current ball, passing activity.ballId under "ballid"; no
 * network check is made before starting it.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.ball.BallInnerSpcialActivity;

class SpecialClickListener implements View.OnClickListener {

		final BallInfoActivity activity;

		SpecialClickListener(BallInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity, BallInnerSpcialActivity.class);
			intent.putExtra("ballid", activity.ballId);
			activity.startActivity(intent);
		}
	}
