/*
 * Turns the posted user-profile result into the balance part of the order screen. Code 200 shows
 * the account as "￥" plus the raw string and enables balance payment only when the balance is
 * positive. Codes 500 and -1 show busy and timeout toasts, and every message first cancels the
 * dialog.
 */
package com.beltator.mgolf.member;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class OrOpenMemberAddBalanceHandler extends Handler{
	final OrOpenMemberAddActivity activity;
	
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		activity.dialog.cancel();
		switch (msg.what) {
		case 200:
			activity.extraParams = (HashMap<String, Object>) msg.obj;
			activity.user        = (UserEntity) activity.extraParams.get("userInfo");
			if(activity.user != null){
				//个人资料加载成功
				activity.pamountText.setText(activity.user.getAccount() == null? "￥0" : "￥" + activity.user.getAccount());
				
				// A null account counts as 0, and any other value is parsed as a double. Example:
				// "12.5" gives 12.5, so the box is checked; "0" or null gives 0, so the box
				// becomes unclickable.
				double balance = activity.user.getAccount() == null ? 0 : Double.parseDouble(activity.user.getAccount());
				// Written as !(balance <= 0), so a NaN parsed from "NaN" also counts as a positive
				// balance.
				if(!(balance <= 0)){
					//有余额可以支付，选用余额支付
					activity.checkBox.setChecked(true);
				}else{
					//没有余额，不允许选择
					activity.checkBox.setClickable(false);
				}
			}
			break;
		case 500:
			ToastUtil.show(activity, "系统繁忙！");
			break;
		case -1:
			//连接超时
			ToastUtil.show(activity, "连接超时！");
			break;
		default:
			break;
		}
	}
	
	OrOpenMemberAddBalanceHandler(OrOpenMemberAddActivity orOpenMemberAddActivity) {
		activity = orOpenMemberAddActivity;
	}
}
