/*
 * Bound to one entity per row; on tap it returns that entity's name, id and city name with result
 * code 3 and closes the screen, using the same extra keys as BallnameItemClickListener but saving
 * no history.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.entity.ball.BallNameEntity;

//球道名点击事件
class BallnameSelectListener implements View.OnClickListener {
	
	private final BallNameEntity entity;
	
	final BallnameActivity activity;
	
	BallnameSelectListener(BallnameActivity activity, BallNameEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, BallPracSearchActivity.class);
		intent.putExtra("ball", entity.getBallname());
		intent.putExtra("cityid", entity.getId());
		intent.putExtra("cityname", entity.getCityname());	
		activity.setResult(3, intent);
		activity.finish();
	}		
}
