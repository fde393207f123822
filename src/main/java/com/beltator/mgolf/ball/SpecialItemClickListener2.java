/*
 * Starts BallInfoActivity for a tapped entry in the week fragment's list. It passes the court id,
 * the start time, the coordinates as strings and the fragment's weekLabel as showDate, and stores
 * the entry's date and start time in the shared AppConfig.dateTime first.
 */
package com.beltator.mgolf.ball;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.BallInfoActivity;
import com.beltator.mgolf.SpecialTimeActivity;
import com.beltator.mgolf.entity.SpecialEntity;
import com.beltator.mgolf.util.AppConfig;

class SpecialItemClickListener2 implements AdapterView.OnItemClickListener {
    final SpecialWeekFragment owner;

    SpecialItemClickListener2(SpecialWeekFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        SpecialEntity special = owner.adapter.getSpecial(position);

        Intent intent = new Intent(owner.getActivity(), BallInfoActivity.class);
        intent.putExtra("ballid", special.getCourtid() + "");
        // The fromtype extra is just SpecialTimeActivity's simple class name sent as a string.
        intent.putExtra("fromtype", SpecialTimeActivity.class.getSimpleName());

        // Splitting on "~" keeps the start, so "08:00~10:00" gives "08:00", and AppConfig.dateTime
        // becomes the entry's date plus " 08:00:00". A time with no "~" is used whole.
        String time = special.getTime().split("~")[0];
        AppConfig.dateTime = special.getDate() + " " + time + ":00";
        // The week fragment passes its weekLabel here, where the day fragments pass their
        // showDate.
        intent.putExtra("showDate", owner.weekLabel);
        intent.putExtra("time", time);
        String latitude = special.getLatitude() + "";
        String longitude = special.getLongitude() + "";
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        owner.startActivity(intent);
    }

}
