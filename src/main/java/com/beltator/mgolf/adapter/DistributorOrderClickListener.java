package com.beltator.mgolf.adapter;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.LoginActivity;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.BallDistriEntity;
import com.beltator.mgolf.myview.UserNeedKownDialog;

/**
 * Books with one course distributor: shows its booking notes (UserNeedKownDialog, which goes on to
 * BallToBuyActivity), or the login first when no user is logged in, as the practice rows do.
 */
class DistributorOrderClickListener implements View.OnClickListener {

	final DistributorAdapter2 adapter;
	private final BallDistriEntity entity;

	DistributorOrderClickListener(DistributorAdapter2 adapter, BallDistriEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// Login is checked at tap time, so a login made after the list was shown counts.
		if (new UserApi(adapter.context).getUserId() == null) {// 没有登录，跳转到登录
			Intent loginIntent = new Intent(adapter.context, LoginActivity.class);
			loginIntent.putExtra("from", "other");
			adapter.context.startActivity(loginIntent);
		} else {
			Intent intent = new Intent(adapter.context, UserNeedKownDialog.class);
			intent.putExtra("type", "ball");
			intent.putExtra("entity", entity);
			// The course id goes along with the distributor, so the booking carries both.
			intent.putExtra("ballid", adapter.ballId);
			adapter.context.startActivity(intent);
		}
	}
}
