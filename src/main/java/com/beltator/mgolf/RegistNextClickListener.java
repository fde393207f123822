/*
 * When clicked, calls loginUser on the RegistActivity, the same call the registration dialog's
 * button makes.
 */
package com.beltator.mgolf;

import android.view.View;

/**
 * 监听点击注册的按钮
 */
class RegistNextClickListener implements View.OnClickListener {
	final RegistActivity activity;

	RegistNextClickListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 登录系统
		this.activity.loginUser();
	}
}
