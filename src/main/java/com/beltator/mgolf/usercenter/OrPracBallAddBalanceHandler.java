/*
 * Applies the user-info load result on the main thread to the balance UI of OrPracBallAddActivity.
 * Code 200 stores the map and user, shows the balance and pre-checks the use-balance box. Codes -1
 * and 500 show timeout or busy toasts.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class OrPracBallAddBalanceHandler extends Handler {
	final OrPracBallAddActivity activity;

	OrPracBallAddBalanceHandler(OrPracBallAddActivity paramOrPracBallAddActivity) {
		activity = paramOrPracBallAddActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The dialog is cancelled before the switch, so every code, including unknown ones, closes
		// it.
		activity.loadingDialog.cancel();
		switch (msg.what) {//
		case 200:
			activity.params = (HashMap<String, Object>) msg.obj;
			activity.user = (UserEntity) activity.params.get("userInfo");
			if (activity.user != null) {
				activity.pamountView.setText(activity.user.getAccount() == null ? "￥0": "￥" + activity.user.getAccount());
				// A null or non-positive balance makes the box unclickable instead of checked; for
				// example, "0.00" parses to 0.
				if (activity.user.getAccount() == null || Double.parseDouble(activity.user.getAccount()) <= 0) {
					activity.useBalanceBox.setClickable(false);
				}else{
					activity.useBalanceBox.setChecked(true);
				}
			}
			break;
		case -1:
			ToastUtil.show(activity, "连接超时！");
			break;
		case 500:
			ToastUtil.show(activity, "系统繁忙！");
			break;
		default:
			break;
		}
	}
}
