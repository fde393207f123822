/*
 * Opens BallInfoActivity for the tapped special. The court id, the start of its time range, its
 * coordinates and the fragment's display date go in as extras, and a full date-time string is
 * written to the shared AppConfig.dateTime before the activity starts.
 */
package com.beltator.mgolf.ball;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.BallInfoActivity;
import com.beltator.mgolf.SpecialTimeActivity;
import com.beltator.mgolf.entity.SpecialEntity;
import com.beltator.mgolf.util.AppConfig;

class SpecialItemClickListener3 implements AdapterView.OnItemClickListener {

    final SpecialBallFragment fragment;

    SpecialItemClickListener3(SpecialBallFragment specialBallFragment) {
        this.fragment = specialBallFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tap position is used directly as the adapter index; the fragment's list has no
        // header view that would shift it.
        SpecialEntity entity = this.fragment.adapter.getSpecial(position);
        Intent intent = new Intent(this.fragment.getActivity(), BallInfoActivity.class);
        intent.putExtra("ballid", entity.getCourtid() + "");
        intent.putExtra("fromtype", SpecialTimeActivity.class.getSimpleName());
        // Keeps the part before the first tilde, so a time of 08:00~10:00 gives 08:00, and
        // AppConfig.dateTime becomes the entity's date followed by 08:00:00.
        String time = entity.getTime().split("~")[0];
        AppConfig.dateTime = entity.getDate() + " " + time + ":00";
        intent.putExtra("showDate", this.fragment.showDate);
        intent.putExtra("time", time);
        String latitude = String.valueOf(entity.getLatitude());
        String longtitude = String.valueOf(entity.getLongitude());
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longtitude);
        this.fragment.startActivity(intent);
    }
}
