/*
 * Starts the college list screen from the begin activity on any click; it never examines the
 * clicked view, so one instance can serve several views.
 */
package com.beltator.mgolf.beaginner;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class CollegeListClickListener implements OnClickListener{

	final BeginActivity activity;
	CollegeListClickListener(BeginActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity,CollegeListActivity.class);
		activity.startActivity(intent);

	}

}
