/*
 * When the dialog button is pressed, calls loginUser on the RegistActivity, which it reaches
 * through the RegistResultHandler that built the dialog.
 */
package com.beltator.mgolf;

import android.content.DialogInterface;

/**
 * 监听点击注册dialog
 */
class RegistDialogClickListener implements DialogInterface.OnClickListener {
	final RegistResultHandler handler;

	RegistDialogClickListener(RegistResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 向服务器发送请求登录
		this.handler.activity.loginUser();
	}
}
