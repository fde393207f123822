/*
 * Opens BallImgActivity with the current product's image address as the "imgUri" extra;
 * activity.proInfo is read at click time.
 */
package com.beltator.mgolf.prefrentbuy;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.BallImgActivity;

class ProImageClickListener implements View.OnClickListener {

	final ProAtrrActivity activity;

	ProImageClickListener(ProAtrrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String proimg = activity.proInfo.getProimg();
		Intent intent = new Intent(activity, BallImgActivity.class);
		intent.putExtra("imgUri", proimg);
		activity.startActivity(intent);
	}

}
