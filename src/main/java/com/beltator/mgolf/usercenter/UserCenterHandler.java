/*
 * Shows the profile loaded by UserCenterLoadThread in UserCenterActivity: message 200 stores the
 * reply map, shows the user info and loads the avatar from the photo URL; -1 toasts a timeout.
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
class UserCenterHandler extends Handler {

	UserCenterHandler(UserCenterActivity act) {
		this.activity = act;
	}

	final UserCenterActivity activity;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Closed for every message; 500 and other codes have no case, so they only close the
		// dialog.
		activity.loadingDialog.cancel();
		switch (msg.what) {
		case 200:
			activity.requestParams = (HashMap) msg.obj;
			activity.userEntity = (UserEntity) activity.requestParams
					.get("userInfo");
			if (activity.userEntity != null) {
				activity.showUserInfo();
				String photoUrl = activity.userEntity.getPhoto();
				activity.loadAvatar(photoUrl);
			}
			break;
		case -1:
			ToastUtil.show(activity, "连接超时！");
			break;
		}
	}
}
