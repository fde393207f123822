/*
 * Turns the outcome of a login attempt made from the registration screen into UI actions: on code
 * 200 with status "1" and a user, it stores the login and the user record, signals the
 * registration screen to close, and opens the main screen. Otherwise it shows the server's
 * message; on 500 it shows a timeout notice.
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
 * 登录结果处理
 * 
 */
class LoginResultHandler2 extends Handler {
	final RegistActivity activity;

	LoginResultHandler2(RegistActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200:
			// 登录成功
			@SuppressWarnings("unchecked")
			HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
			// The map is expected to carry the user, the status text and the info text.
			UserEntity user = (UserEntity) map.get("userinfo");
			String status = (String) map.get("status");
			String info = (String) map.get("info");
			if ("1".equals(status)) {
				if (user != null) {
					String uid = user.getUid() + "";
					String name = user.getUsername();
					String mobile = user.getMobile();
					// The password comes from the activity, not from the server reply.
					String pwd = activity.password;
					UserApi api = new UserApi(this.activity);
					// 保存用户信息
					api.saveLogin(uid, name, mobile, pwd);
					// 保存到本地数据库即可
					if (new UserDao(activity).saveUser(user)) {
						// 注册成功用户登录成功通知页面关闭
						Intent intent = new Intent(
								RegistActivity.class.getSimpleName());
						// The broadcast action is the simple class name of the registration
						// activity.
						this.activity.sendBroadcast(intent);
						ToastUtil.show(activity, "登录成功");
						Intent intent2 = new Intent();
						intent2.setClass(activity, MainNowActivity.class);
						activity.startActivity(intent2);
						activity.finish();
					}
				} else {
					// 返回错误信息
					ToastUtil.show(activity, info);
				}
			} else {
				// 登录失败，显示服务器的原因
				ToastUtil.show(activity, info);
			}
			break;
		// 500 stands for a connection timeout.
		case 500:
			ToastUtil.show(activity, "连接超时");
			break;
		}
	}
}
