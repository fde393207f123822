/*
 * Starts the coach list screen from the begin activity on any click, without checking which view
 * was clicked.
 */
package com.beltator.mgolf.beaginner;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class CoachListClickListener implements OnClickListener{
	final BeginActivity activity;
	CoachListClickListener(BeginActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity,CoachListActivity.class);
		activity.startActivity(intent);

	}
}
