/*
 * When the dialog button is pressed, calls login on the RegistActivity2, which it reaches through
 * the RegistResultHandler2 that built the dialog.
 */
package com.beltator.mgolf;

import android.content.DialogInterface;

/**
 * 监听点击注册dialog
 */
class RegistDialogClickListener2 implements DialogInterface.OnClickListener {
	final RegistResultHandler2 handler;

	RegistDialogClickListener2(RegistResultHandler2 handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 向服务器发送请求登录
		this.handler.activity.login();
	}
}
