/*
 * Opens the course info screen for a tapped special offer, passing the course id, the date shown
 * and the start time. Before it starts the screen it also writes the offer's start date and time
 * into the shared static AppConfig.dateTime.
 */
package com.beltator.mgolf.ball;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.BallInfoActivity;
import com.beltator.mgolf.SpecialTimeActivity;
import com.beltator.mgolf.entity.SpecialEntity;
import com.beltator.mgolf.util.AppConfig;

class SpecialItemClickListener implements AdapterView.OnItemClickListener {

	final BallInnerSpcialActivity activity;

	SpecialItemClickListener(BallInnerSpcialActivity BallInnerSpcialActivity) {
		this.activity = BallInnerSpcialActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SpecialEntity special = activity.adapter.getSpecial(position);

		Intent intent = new Intent(activity, BallInfoActivity.class);
		intent.putExtra("ballid", special.getCourtid() + "");
		intent.putExtra("fromtype", SpecialTimeActivity.class.getSimpleName());


		
		// Start of a "start~end" range, e.g. "09:00~11:00" gives "09:00".
		String time = special.getTime().split("~")[0];
		
		// Gives "date HH:MM:00", e.g. time "09:00" adds "09:00:00" after the date and a space.
		AppConfig.dateTime = special.getDate()+" " + time+":00";
		
		// The date must have three "-" parts, year-month-day; "YYYY-MM-DD" becomes "MM月DD日".
		String[] d = special.getDate().split("-");
		String showDate = d[1]+"月"+d[2]+"日";
		intent.putExtra("showDate", showDate);
		
		intent.putExtra("time", time);
		String la = special.getLatitude() + "";
		String lo = special.getLongitude() + "";
		intent.putExtra("latitude", la);
		intent.putExtra("longitude", lo);
		
		activity.startActivity(intent);
		

	}

}
