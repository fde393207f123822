/*
 * Receives the user-info request result for CashActivity on the handler's thread. It cancels the
 * loading dialog, then toasts for a timeout (-1) or a failure (500). On 200 it stores the result
 * map and its userInfo entry on the activity, and refreshes the balance only when userInfo is
 * present.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class UserInfoCallback extends Handler {

	final CashActivity activity;

	UserInfoCallback(final CashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		activity.loadingDialog.cancel();
		switch (msg.what) {
		case -1:
			ToastUtil.show(activity, "连接超时！");
			break;
		case 200:
			// 获取请求的关联数据map
			activity.requestParams = (HashMap<String, Object>) msg.obj;
			activity.userInfo = (UserEntity) activity.requestParams.get("userInfo");
			if (activity.userInfo != null) {// 可以进行下一步
				activity.refreshBalance();
			}
			break;
		case 500:
			ToastUtil.show(activity, "未连接上");
			break;
		}
	}
}
