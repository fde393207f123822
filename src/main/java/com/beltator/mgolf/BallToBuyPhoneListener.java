/*
 * Handles a tap on one hotline entry by looking up the number at the tapped index and asking for
 * confirmation before dialing it.
 */
package com.beltator.mgolf;

import android.app.AlertDialog;
import android.content.DialogInterface;

//拨打电话事件监听
class BallToBuyPhoneListener implements DialogInterface.OnClickListener {
	
	final BallToBuyActivity activity;
	
	BallToBuyPhoneListener(BallToBuyActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// 获取服务热线号码
		String phoneNums[] = activity.getResources().getStringArray(R.array.phone_nums);
		// which is used as the array index, so the dialog's items must list the numbers in the
		// same order as phone_nums.
		final String phoneNum = phoneNums[which];
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, 3);
		builder.setMessage(phoneNum);
		builder.create();
		builder.setPositiveButton("拨号", new PhoneCallClickListener(this, phoneNum))
		.setNegativeButton("取消", new DialogCancelListener(this)).show();
	}
}
