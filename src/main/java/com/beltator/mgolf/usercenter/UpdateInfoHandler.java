/*
 * Applies the profile fetched by UpdateInfoThread to UpdateMyInfoActivity on the UI thread, keyed
 * by that thread's codes: 200 with the reply map, 500 for errors, -1 for a connect timeout.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

/**
 * 显示个人资料
 */
class UpdateInfoHandler extends Handler {

	UpdateInfoHandler(UpdateMyInfoActivity act) {
		this.activity = act;
	}

	final UpdateMyInfoActivity activity;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// The dialog is closed for every message, unlisted codes included, before the switch.
		activity.loadingDialog.cancel();
		switch (msg.what) {
		case 200:
			activity.params = (HashMap) msg.obj;
			activity.userEntity = (UserEntity) activity.params.get("userInfo");
			if (activity.userEntity != null) {
				activity.fillForm();
			}
			break;
		case 500:
			// 未连接上
			ToastUtil.show(activity, "未连接上");
			break;
		case -1:
			ToastUtil.show(activity, "连接超时！");
			break;
		}
	}
}
