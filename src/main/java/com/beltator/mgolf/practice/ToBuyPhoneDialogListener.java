/*
 * Item-click handler for PracToBuyActivity's phone list. The clicked index picks a number from
 * phone_nums, and a second dialog shows it with Dial and Cancel buttons handled by
 * DialCallListener and DialCancelListener.
 */
package com.beltator.mgolf.practice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.beltator.mgolf.R;

class ToBuyPhoneDialogListener implements DialogInterface.OnClickListener {
	final PracToBuyActivity activity;

	ToBuyPhoneDialogListener(PracToBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog,final int which) {
		Resources resources =activity.getResources();
		String[] phones = resources.getStringArray(R.array.phone_nums);
		// which is the position in the list built from the same phone_nums array, so the index
		// matches the number.
		String phone = phones[which];

		AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
		builder.setMessage(phone);
		builder.create();
		
		builder.setPositiveButton("拨号", new DialCallListener(this,phone))
		.setNegativeButton("取消",new DialCancelListener(this)).show();
	}

}
