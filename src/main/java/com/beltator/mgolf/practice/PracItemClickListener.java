/*
 * Handles taps on the practice list. A user with no stored id is sent to the login screen;
 * otherwise the tapped entity's type and price decide which order dialog opens, and the dialog
 * gets the entity and the activity's rgId.
 */
package com.beltator.mgolf.practice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.LoginActivity;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.PracDistriEntity;
import com.beltator.mgolf.myview.OrderDialogPractice;

class PracItemClickListener implements AdapterView.OnItemClickListener {
	final PracInfoActivity activity;

	PracItemClickListener(PracInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The clicked position is shifted down by one before the adapter lookup, so position 1
		// reads entity 0.
		PracDistriEntity entity = activity.adapter.getEntity(arg2 - 1);
		UserApi userApi = new UserApi(activity);
		if (userApi.getUserId() == null) {// 没有登录，跳转到登录
			Intent loginIntent = new Intent(activity, LoginActivity.class);
			loginIntent.putExtra("from", "other");
			activity.startActivity(loginIntent);
		} else {
			// The price is compared as text, so only a price whose string form is exactly "0"
			// counts as zero in the type "1" branch.
			String courseType = String.valueOf(entity.getPrice());
			if ("0".equals(entity.getType())) {
				Intent intent = new Intent(activity, OrderDialogPractice.class);
				intent.putExtra("type", "practiceMember");
				intent.putExtra("entity", entity);
				intent.putExtra("rgid", activity.rgId);
				activity.startActivity(intent);

			} else if ("1".equals(entity.getType()) && courseType.equals("0")) {
				// 价格为0，不处理
			} else {
				Intent intent = new Intent(activity, OrderDialogPractice.class);
				intent.putExtra("type", "practice");
				intent.putExtra("entity", entity);
				intent.putExtra("rgid", activity.rgId);
				activity.startActivity(intent);

			}
		}
	}
}
