/*
 * Opens BallImgActivity for the loaded package and passes its ball image URI as imgUri. Clicks
 * that come before packDetail has arrived do nothing.
 */
package com.beltator.mgolf.ball;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.BallImgActivity;

class PackImageClickListener implements View.OnClickListener {
    final GPDetailActivity activity;

    PackImageClickListener(GPDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.packDetail != null) {
			Intent intent = new Intent(this.activity, BallImgActivity.class);
			intent.putExtra("imgUri", this.activity.packDetail.getBallimg());
			this.activity.startActivity(intent);
		} 
    }
}
