/*
 * Handles the member-info request result for PracMemberToBuyActivity. On 200 it stores the user
 * from the map and shows the VIP count when a user is present; on -1 it toasts a timeout; on 500
 * it does nothing. Every message then closes the activity's dialog if it is showing.
 */
package com.beltator.mgolf.practice;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class PracMemberInfoHandler extends Handler {
	final PracMemberToBuyActivity activity;

	PracMemberInfoHandler(PracMemberToBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	
		switch (msg.what) {


		case 200:
			HashMap<String, Object> map =  ((HashMap<String, Object>) msg.obj);
			activity.user = (UserEntity) map.get("userInfo");
			if(activity.user != null){
				activity.showVipCount();					
			}
			break;
		case 500:
		
			break;
		case -1:
			
			ToastUtil.show(activity, "连接超时！");
			break;

		}
		if(activity.dialog.isShowing()){
			activity.dialog.cancel();
			activity.dialog.dismiss();
		}
		
	}
}
