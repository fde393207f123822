/*
 * Confirm-button handler for logging out: it clears the login through UserApi, broadcasts the
 * login action with index 0, opens MainNowActivity and finishes SetUpActivity so it leaves the
 * back stack.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;
import android.content.Intent;

import com.beltator.mgolf.MainNowActivity;
import com.beltator.mgolf.address.UserApi;

class LogoutListener implements DialogInterface.OnClickListener {

	LogoutListener(SetUpActivity act) {
		this.activity = act;
	}

	final SetUpActivity activity;

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		UserApi userApi = new UserApi(activity);
		userApi.loginout();

		Intent intent = new Intent("com.xx.yy.login.sucess");
		intent.putExtra("index", 0);
		activity.sendBroadcast(intent);

		Intent i = new Intent(activity, MainNowActivity.class);
		activity.startActivity(i);

		activity.finish();
	}

}
