/*
 * Reports a UserCenterActivity photo upload using the 200, 500 and -1 codes; when status is "1" it
 * calls loadUserInfo before the success toast.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class UserCenterPhotoHandler extends Handler {

	UserCenterPhotoHandler(UserCenterActivity act) {
		this.activity = act;
	}

	final UserCenterActivity activity;

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 200:

			HashMap<String, Object> resInfo = (HashMap<String, Object>) msg.obj;
			// The request thread stores status as a String, so it is compared with "1", not 1.0.
			String status = (String) resInfo.get("status");

			if ("1".equals(status)) {
				activity.loadUserInfo();
				ToastUtil.show(activity, "相片上传成功");
			} else {
				ToastUtil.show(activity, "相片上传失败,请重试");
			}

			break;
		case 500:
			ToastUtil.show(activity, "系统错误！");
			break;
		case -1:
			ToastUtil.show(activity, "连接超时！");
			break;
		}
	}
}
