/*
 * Handles the code-check result on the handler's thread. A timeout or connection failure shows a
 * toast, and a 200 reply with status 1 moves on to registerUser. The wait dialog is closed in
 * every case.
 */
package com.beltator.mgolf;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ToastUtil;

/**
 * 校验短信验证码结果处理
 */
class CheckCodeHandler extends Handler {
	final RegistActivity activity;
	
	CheckCodeHandler(RegistActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// obj is only set for code 200, so user is null for -1 and 500, and those branches never
		// read it.
		UserEntity user = (UserEntity) msg.obj;
		switch (msg.what) {
		// 连接超时
		case -1:
			ToastUtil.show(activity, "连接超时，请重试！");
			break;
		case 200:
			// 成功
			if (user.status == 1) {
				// 验证通过开始注册
				activity.registerUser();
			} else {
				// 返回错误信息
				ToastUtil.show(activity, user.info);
			}
			break;
		case 500:
			ToastUtil.show(activity, "连接失败！");
			break;
		}
		// This runs after every branch, unknown codes included, so the dialog is closed however
		// the check ended.
		activity.waitDialog.cancel();
	}
}
