/*
 * Finishes the LoginActivity it holds on any broadcast it receives; that activity registers it for
 * the registration screens' actions.
 */
package com.beltator.mgolf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 注册并登录成功后关闭登录页面
 */
class RegistSuccessReceiver extends BroadcastReceiver {

	final LoginActivity activity;

	RegistSuccessReceiver(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
