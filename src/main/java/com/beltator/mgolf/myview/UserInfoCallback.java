package com.beltator.mgolf.myview;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

/**
 * Keeps the fetched user in the dialog; toOrder reads its member count.
 */
class UserInfoCallback extends Handler {

	final OrderDialogPractice activity;

	UserInfoCallback(OrderDialogPractice activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The dialog closes before the switch, so it also closes for codes not listed here.
		activity.loadingDialog.cancel();
		switch (msg.what) {
		case 200:
			HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
			// Only a 200 reply replaces userEntity. On failure the earlier value, possibly null,
			// stays for toOrder.
			activity.userEntity = (UserEntity) map.get("userInfo");
			break;
		case -1:
			ToastUtil.show(activity, "连接超时！");
			break;
		case 500:
			ToastUtil.show(activity, "未连接上");
			break;
		}
	}
}
