/*
 * Shows the outcome of GetCodeTask on the handler's thread. It cancels BindUNameActivity's loading
 * dialog on every message, then toasts a timeout text for -1, the server's info for 200, or a
 * server-error text for 500.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ToastUtil;

class GetCodeCallback extends Handler {

	final BindUNameActivity activity;

	GetCodeCallback(BindUNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		UserEntity userEntity = (UserEntity) msg.obj;
		activity.loadingDialog.cancel();
		switch (msg.what) {
		case -1:
			ToastUtil.show(activity, "连接超时，请重试！");
			break;
		case 200:
			if (userEntity.status == 1) {
				ToastUtil.show(activity, userEntity.info);
			} else {
				ToastUtil.show(activity, userEntity.info);
			}
			break;
		case 500:
			ToastUtil.show(activity, "服务器异常！");
			break;
		}
	}
}
