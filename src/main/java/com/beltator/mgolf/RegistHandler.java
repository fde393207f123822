/*
 * Handles the registration result on the handler's thread. When status is "1" and a user came
 * back, it saves the login with the password held by the activity and stores the user in the local
 * database. Only if that store succeeds does it broadcast, open the main screen and close the
 * registration screen; every other path shows a toast.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.db.UserDao;
import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

/**
 * @ClassName: RegistHandler
 * @Description: 请求结果处理类
 * 
 */
class RegistHandler extends Handler {
	final RegistActivity2 activity;

	RegistHandler(RegistActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200:
			@SuppressWarnings("unchecked")
			HashMap<String, Object> returnMap = (HashMap<String, Object>) msg.obj;
			UserEntity user = (UserEntity) returnMap.get("userinfo");
			String status = (String) returnMap.get("status");
			String info = (String) returnMap.get("info");
			// Calling equals on the literal means a missing status falls to the else branch
			// instead of throwing.
			if ("1".equals(status)) {
				if (user != null) {
					String uid = user.getUid() + "";
					String username = user.getUsername();
					String mobile = user.getMobile();

					UserApi api = new UserApi(activity);

					api.saveLogin(uid, username, mobile, activity.password);

					UserDao dao = new UserDao(activity);
					// 保存user对象至数据库，以方便下次使用
					boolean saved = dao.saveUser(user);
					if (saved) {
						// The broadcast action is the simple class name of RegistActivity2, so a
						// receiver must register for that exact string.
						Intent it = new Intent(RegistActivity2.class
								.getSimpleName());
						activity.sendBroadcast(it);
						ToastUtil.show(activity, "登录成功");
						Intent nt = new Intent();
						nt.setClass(activity,MainNowActivity.class);
						activity.startActivity(nt);
						activity.finish();
					} else {
						ToastUtil.show(activity, "登录失败");
					}
				} else {
					ToastUtil.show(activity, info);
				}
			} else {
				ToastUtil.show(activity, info);
			}
			break;
		// RegistRequestThread3 sends 500 for any exception, not only timeouts.
		case 500:
			ToastUtil.show(activity, "连接超时");
			break;
		}
	}

}
