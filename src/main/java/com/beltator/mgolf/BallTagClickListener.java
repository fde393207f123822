/*
 * Opens BallTagDetailActivity with the current ball's id and image URIs when a network is
 * available; without a network the click does nothing.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.util.NetworkUtil;

class BallTagClickListener implements View.OnClickListener {

		final BallInfoActivity activity;

		BallTagClickListener(BallInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			if (NetworkUtil.isNetworkAvailable(activity)) {
				Intent intent = new Intent(activity, BallTagDetailActivity.class);
				intent.putExtra("ballid", activity.ballId);
				// activity.ballInfo has to be loaded by the time of the click, or this call throws
				// NullPointerException.
				intent.putExtra("imgUris", activity.ballInfo.getBallimag());
				activity.startActivity(intent);
			}
		}
	}
