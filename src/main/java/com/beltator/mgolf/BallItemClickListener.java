/*
 * Opens the detail screen for a tapped row of the ball list: it looks up the row's
 * BallDetailEntity by position in the activity's adapter and passes that entity's id, latitude and
 * longitude as intent extras.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.entity.BallDetailEntity;

class BallItemClickListener implements AdapterView.OnItemClickListener {

		final BallListAcitivity activity;

		BallItemClickListener(BallListAcitivity activity) {
			this.activity = activity;
		}

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
            BallDetailEntity addressInfo = activity.adapter.getBallDetail(position);
            Intent intent = new Intent(activity, BallInfoActivity.class);
            // The id is passed as a String under "ballid", so the receiving screen has to read it
            // as a string extra.
            intent.putExtra("ballid", new StringBuilder(String.valueOf(addressInfo.getId())).toString());
            intent.putExtra("latitude", addressInfo.getLatitude());
            intent.putExtra("longitude", addressInfo.getLongitude());
            activity.startActivity(intent);
        }
    }
