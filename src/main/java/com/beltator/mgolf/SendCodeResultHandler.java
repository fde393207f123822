/*
 * Shows the reply to a code-send request as a toast on the handler's thread. Both status outcomes
 * display the server's info, and a timeout or failure shows a fixed message. Unlike
 * CheckCodeHandler, it never closes a wait dialog.
 */
package com.beltator.mgolf;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ToastUtil;

/**
 * 发送短信验证码的信息处理器
 */
class SendCodeResultHandler extends Handler {
	final RegistActivity activity;

	SendCodeResultHandler(RegistActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 连接超时
		case -1:
			ToastUtil.show(activity, "连接超时，请重试！");
			break;
		// 成功
		case 200:
			// 获取用户信息实体类
			UserEntity user = (UserEntity) msg.obj;
			// Both branches show user.info, so status does not change what the user sees.
			if (user.status == 1) {
				// 成功
				ToastUtil.show(activity, user.info);
			} else {
				// 返回错误信息
				ToastUtil.show(activity, user.info);
			}
			break;
		case 500:
			ToastUtil.show(activity, "未获得连接");
			break;
		}
	}
}
