/*
 * Opens the ball detail screen when the map popup is clicked, passing the id and coordinates of
 * the ball whose marker was tapped last.
 */
package com.beltator.mgolf.ball;

import android.content.Intent;

import com.baidu.mapapi.map.PopupClickListener;
import com.beltator.mgolf.BallInfoActivity;
import com.beltator.mgolf.entity.BallDetailEntity;

class BallsMapPopupClickListener implements PopupClickListener {
    final BallsMapActivity activity;

    BallsMapPopupClickListener(BallsMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickedPopup(int index) {
        String ballIntId;
        // The ball is found by the marker index that BallMarkerOverlay.onTap wrote into
        // ballIdView, so a marker tap must come before any popup click.
        ballIntId = this.activity.ballIdView.getText().toString();
        BallDetailEntity detailEntity = (BallDetailEntity) this.activity.markerBalls
                .get(ballIntId);
        Intent intent = new Intent(this.activity, BallInfoActivity.class);
        intent.putExtra("ballid", new StringBuilder(String.valueOf(detailEntity.getId())).toString());
        intent.putExtra("latitude", detailEntity.getLatitude());
        intent.putExtra("longitude", detailEntity.getLongitude());
        this.activity.startActivity(intent);
    }
}
