/*
 * Starts BallInfoActivity for a tapped entry in the sixth-day list. It passes the entry's court
 * id, date, start time and coordinates along with the fragment's display date, and stores the
 * entry's date and start time in the shared AppConfig.dateTime before launching.
 */
package com.beltator.mgolf.ball;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.BallInfoActivity;
import com.beltator.mgolf.SpecialTimeActivity;
import com.beltator.mgolf.entity.SpecialEntity;
import com.beltator.mgolf.util.AppConfig;

class Day6ItemClickListener implements AdapterView.OnItemClickListener {
    final SpecialDay6Fragment owner;

    Day6ItemClickListener(SpecialDay6Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        SpecialEntity special = owner.adapter.getSpecial(position);

        Intent intent = new Intent(owner.getActivity(), BallInfoActivity.class);
        intent.putExtra("ballid", special.getCourtid() + "");
        // "showdate", with a lowercase d, holds the entry's own date, while "showDate" below holds
        // the fragment's label. Extra keys are case-sensitive, so both values are sent.
        intent.putExtra("showdate", special.getDate());
        intent.putExtra("fromtype", SpecialTimeActivity.class.getSimpleName());

        // Only the part before the first "~" is kept: "08:00~10:00" becomes "08:00", and
        // AppConfig.dateTime becomes the entry's date plus " 08:00:00", overwriting the fragment's
        // bare date.
        String time = special.getTime().split("~")[0];
        AppConfig.dateTime = special.getDate() + " " + time + ":00";
        intent.putExtra("showDate", owner.showDate);
        intent.putExtra("time", time);
        // The coordinates are sent as String extras, not as numbers.
        String latitude = special.getLatitude() + "";
        String longitude = special.getLongitude() + "";
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        owner.startActivity(intent);
    }

}
