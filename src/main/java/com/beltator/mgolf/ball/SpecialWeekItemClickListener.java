/*
 * Opens BallInfoActivity for the tapped weekly offer. It passes the course id, source tag, display
 * date, start time and coordinates as string extras, and first sets AppConfig.dateTime to the
 * slot's date and start time.
 */
package com.beltator.mgolf.ball;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.BallInfoActivity;
import com.beltator.mgolf.SpecialTimeActivity;
import com.beltator.mgolf.entity.SpecialEntity;
import com.beltator.mgolf.util.AppConfig;

class SpecialWeekItemClickListener implements AdapterView.OnItemClickListener {
	final SpecialWeekFragment2 fragment;

	SpecialWeekItemClickListener(final SpecialWeekFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// The position indexes the adapter's current list.
		SpecialEntity specialEntity = fragment.adapter.getSpecial(i);
		Intent ballInfoIntent = new Intent(fragment.getActivity(), BallInfoActivity.class);
		ballInfoIntent.putExtra("ballid", specialEntity.getCourtid() + "");
		ballInfoIntent.putExtra("fromtype", SpecialTimeActivity.class.getSimpleName());
		// Takes the text before "~". "09:30~11:30" on date D gives "09:30" and dateTime "D
		// 09:30:00". Without "~" the whole string is used.
		String time = specialEntity.getTime().split("~")[0];
		AppConfig.dateTime = specialEntity.getDate() + " " + time + ":00";
		ballInfoIntent.putExtra("showDate", fragment.showDate);
		ballInfoIntent.putExtra("time", time);
		
		// Coordinates are passed as strings.
		String latitude = specialEntity.getLatitude() + "";
		String longitude = specialEntity.getLongitude() + "";
		ballInfoIntent.putExtra("latitude", latitude);
		ballInfoIntent.putExtra("longitude", longitude);
		
		fragment.startActivity(ballInfoIntent);
	}
}
