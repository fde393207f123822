/*
 * Handles a pick from the list of phone numbers. The tapped index selects an entry of the
 * phone_nums array, and a second dialog shows that number with a dial button (CallPhoneListener)
 * and a cancel button (CancelClickListener).
 */
package com.beltator.mgolf.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.beltator.mgolf.R;

class PhoneChoiceListener implements DialogInterface.OnClickListener {
	final OrMainListActivity activity;
	
	PhoneChoiceListener(OrMainListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		final String mobile = activity.getResources().getStringArray(R.array.phone_nums)[which];
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,3);
		builder.setMessage(mobile);
		builder.create();
		builder.setPositiveButton("拨号",
				new CallPhoneListener(this, mobile)).setNegativeButton(
				"取消", new CancelClickListener(this)).show();
	}
}
