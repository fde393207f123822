/*
 * Handles a tap on a search result: it records the result in history, then returns its name, id
 * and city name to the caller with result code 3 and closes the screen.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.entity.ball.BallNameEntity;

//球道点击选中后，传给价格搜索
class BallnameItemClickListener implements AdapterView.OnItemClickListener{
	
	final BallnameActivity activity;
	
	BallnameItemClickListener(BallnameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes ballNames directly, so the list shown must be that same list in the
		// same order.
		BallNameEntity entity = (BallNameEntity) activity.ballNames.get(position);
		activity.saveHistory(entity);
		
		Intent intent = new Intent(activity, BallPracSearchActivity.class);
		intent.putExtra("ball", entity.getBallname());
		intent.putExtra("cityid", entity.getId());
		intent.putExtra("cityname", entity.getCityname());	
		activity.setResult(3, intent);
		activity.finish();
	}
}
