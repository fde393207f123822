/*
 * List-dialog handler that turns the chosen item into a phone number and asks for confirmation
 * before dialing.
 */
package com.beltator.mgolf.member;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.beltator.mgolf.R;

class OrOpenMemberAddPhoneListener implements DialogInterface.OnClickListener{
	final OrOpenMemberAddActivity activity;

	OrOpenMemberAddPhoneListener(OrOpenMemberAddActivity orOpenMemberAddActivity) {
		activity = orOpenMemberAddActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String[] phoneNums = activity.getResources().getStringArray(R.array.phone_nums);
		// which is the tapped row, so the list items must follow the order of R.array.phone_nums;
		// an index past its end throws ArrayIndexOutOfBoundsException.
		String number      = phoneNums[which];
		//弹出confirm dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,AlertDialog.THEME_HOLO_LIGHT);
		builder.setMessage(number);
		builder.create();
		// "拨号" hands the number to DialPhoneListener and "取消" uses EmptyClickListener; both
		// receive this listener as parent.
		builder.setPositiveButton("拨号", new DialPhoneListener(this,number)).setNegativeButton("取消", new EmptyClickListener(this)).show();
	}
}
