/*
 * Reacts to a pick in the phone-number list dialog by showing a second dialog with that number,
 * whose buttons call it or cancel.
 */
package com.beltator.mgolf.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.beltator.mgolf.R;

// 拨打电话的对话框的响应Listneer
class PhoneDialogClickListener implements
		DialogInterface.OnClickListener {

	PhoneDialogClickListener(SetUpActivity act) {
		this.activity = act;
	}

	final SetUpActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the tapped item's index, so the list must be in phone_nums order.
		String number = activity.getResources().getStringArray(
				R.array.phone_nums)[which];

		AlertDialog.Builder builder = new AlertDialog.Builder(activity,
				AlertDialog.THEME_HOLO_LIGHT);
		builder.setMessage(number);
		builder.create();
		builder.setPositiveButton("拨号", new CallPhoneListener2(this, number))
				.setNegativeButton("取消", new CancelDialogListener3(this))
				.show();
	}
}
