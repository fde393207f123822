/*
 * Returns the history entry bound to this row as the activity result under "city", with result
 * code 0, and closes the screen. Unlike the hot city path, it does not touch saved history.
 */
package com.beltator.mgolf.city;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.entity.CityEntity;

class HistoryClickListener implements View.OnClickListener {
	final CityActivity activity;
	private final CityEntity entity;

	HistoryClickListener(CityActivity cityActivity, CityEntity entity) {
		activity = cityActivity;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, CityActivity.class);
		intent.putExtra("city", this.entity);
		this.activity.setResult(0, intent);
		this.activity.finish();
	}
}
