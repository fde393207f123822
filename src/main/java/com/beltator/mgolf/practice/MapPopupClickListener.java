/*
 * Opens the practice info screen for the marker whose popup was clicked. The index text left in
 * the activity's ballId view is the key for the pracMarkers lookup, and that entity's rgid is
 * passed on as a string extra.
 */
package com.beltator.mgolf.practice;

import android.content.Intent;

import com.baidu.mapapi.map.PopupClickListener;
import com.beltator.mgolf.entity.PracticeEntity;

class MapPopupClickListener implements PopupClickListener {

	final PracMapActivity activity;

	MapPopupClickListener(PracMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickedPopup(int idx) {
		String ballId = (activity.ballIdView.getText().toString());
		PracticeEntity item = activity.pracMarkers.get(ballId);
		Intent intent = new Intent(activity, PracInfoActivity.class);
		intent.putExtra("rgid", item.getRgid() + "");
		activity.startActivity(intent);

	}

}
