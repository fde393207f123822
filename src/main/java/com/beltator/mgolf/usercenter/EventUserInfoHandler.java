/*
 * Receives the user-info fetch result on the UI thread and closes the loading dialog for every
 * message. On code 200 it stores the returned map and user on the activity, shows the balance, and
 * sets the deduct-balance checkbox from it. Codes -1 and 500 only show a toast.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class EventUserInfoHandler extends Handler {
	EventUserInfoHandler(OrEventAddActivity a){
		activity=a;
	}
	
	final OrEventAddActivity activity;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		//加载完成，关闭加载框
		activity.dialog.cancel();
		switch (msg.what) {
		case -1:
			ToastUtil.show(activity, "连接超时！");
			break;
		case 500:
			ToastUtil.show(activity, "连接失败！");
			break;
		case 200:
			
			// The cast expects obj to be the map from the fetch, holding the user under the
			// userInfo key.
			activity.params = (HashMap<String, Object>) msg.obj;
			activity.user=(UserEntity)activity.params.get("userInfo");
			// A missing userInfo entry leaves the balance text and checkbox untouched.
			if(activity.user!=null){
				//显示用户的账户余额
				activity.payamount.setText(
						//如果返回的金额为空，显示￥0
						activity.user.getAccount()==null
						?"￥0"
						:"￥"+activity.user.getAccount());
				//如果余额为空或不大于0，不能抵扣余额
				if(activity.user.getAccount()==null
						||Double.parseDouble(activity.user.getAccount())<=0D){
					// For example, a balance of "0" or "-3" locks the box, while "12.5" checks it.
					activity.cb_koue.setClickable(false);
				//如果余额大于0，默认为抵扣余额
				}else{
					activity.cb_koue.setChecked(true);
				}
			}
			
			break;
		default:
			break;
		}
	}
}
