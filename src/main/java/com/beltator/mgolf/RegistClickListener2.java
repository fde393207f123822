/*
 * When clicked, calls login on the RegistActivity2 that owns the registration button.
 */
package com.beltator.mgolf;

import android.view.View;

/**
 * 监听点击注册的按钮
 * 
 */
class RegistClickListener2 implements View.OnClickListener {
	final RegistActivity2 activity;

	RegistClickListener2(RegistActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 登录系统
		this.activity.login();
	}
}
