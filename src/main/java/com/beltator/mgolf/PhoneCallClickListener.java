/*
 * Dials the chosen number directly with ACTION_CALL and a tel: URI, started from the activity
 * reached through the owning BallToBuyPhoneListener; this action needs the CALL_PHONE permission.
 */
package com.beltator.mgolf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PhoneCallClickListener implements DialogInterface.OnClickListener {
	
	private final String phoneNum;
	
	final BallToBuyPhoneListener toBuyPhoneListener;
	
	PhoneCallClickListener(BallToBuyPhoneListener toBuyPhoneListener, String phoneNum) {
		this.toBuyPhoneListener = toBuyPhoneListener;
		this.phoneNum = phoneNum;
	}

	public void onClick(DialogInterface dialog, int which) {
		// 意图：想干什么事
		// 动作
		// 数据
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));				
		toBuyPhoneListener.activity.startActivity(intent);	
	}
}
