/*
 * Applies the user-info load result to OrPreferBuyAddActivity's balance UI. Code 200 stores the
 * map and user, shows the account text after the currency sign, and pre-checks the use-balance
 * box. Codes -1 and 500 toast timeout or busy messages.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class OrPreferBuyAddBalanceHandler extends Handler {
	final OrPreferBuyAddActivity activity;

	OrPreferBuyAddBalanceHandler(OrPreferBuyAddActivity paramOrPreferBuyAddActivity){
		activity = paramOrPreferBuyAddActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.cancel();
		switch (msg.what) {
		case 200:
			activity.params = (HashMap<String, Object>) msg.obj;
			activity.user = (UserEntity) activity.params.get("userInfo");
			if (activity.user != null) {
				activity.pamountText.setText(activity.user.getAccount() == null ? "￥0": "￥" + activity.user.getAccount());
				// A null, zero or negative balance blocks the box instead; for example, "0" parses
				// to 0.0 and leaves it unclickable.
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
		}
	}
}
