/*
 * Opens the ball detail screen for a tapped history row, passing the ball's id as a string along
 * with its latitude and longitude.
 */
package com.beltator.mgolf.ball;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.BallInfoActivity;
import com.beltator.mgolf.entity.BallDetailEntity;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryActivity activity;

    HistoryItemClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> viewParent, View view, int pos,
            long ballIds) {
        // The ball is taken from the adapter by row position, so the position must match the list
        // the adapter was last given.
        BallDetailEntity detailEntity = this.activity.ballAdapter.getBallDetail(pos);
        Intent intent = new Intent(this.activity,
                BallInfoActivity.class);
        intent.putExtra("ballid", new StringBuilder(String.valueOf(detailEntity.getId())).toString());
        intent.putExtra("latitude", detailEntity.getLatitude());
        intent.putExtra("longitude", detailEntity.getLongitude());
        this.activity.startActivity(intent);
    }
}
