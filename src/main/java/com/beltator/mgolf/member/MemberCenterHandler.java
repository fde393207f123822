/*
 * Turns result codes posted by a background request into member-center UI updates on the handler's
 * thread. Every message first cancels the loading dialog. Code 200 stores the returned map and,
 * when that map carries a user, refreshes the profile and the avatar.
 */
package com.beltator.mgolf.member;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class MemberCenterHandler extends Handler{
	final MemberCenterActivity activity;
	
	MemberCenterHandler(MemberCenterActivity memberCenterActivity) {
		activity = memberCenterActivity;
	}
	
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		activity.loadingDialog.cancel();
		switch (msg.what) {
		case 200:
			@SuppressWarnings("unchecked")
			HashMap<String,Object> map = (HashMap<String, Object>) msg.obj;
			// The map is kept as extraParams and the user is then read from its "userInfo" entry,
			// so a map without that key leaves user null and skips both refreshes.
			activity.extraParams = map;
			activity.user = (UserEntity) activity.extraParams.get("userInfo");
			if(activity.user != null){
				//先设置个人信息
				activity.updateUserInfo();
				//加载头像
				String photo = activity.user.getPhoto();
				activity.loadHeadImage(photo);
			}
			break;
		case -1:
			//连接超时
			ToastUtil.show(activity, "连接超时！");
			break;
		// Any other code, including 500, only closes the dialog.
		default:
			break;
		}
	}
	
}
