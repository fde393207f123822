/*
 * Handles a tap in the phone-number list. It looks up the tapped entry in the phone_nums string
 * array and shows it in a confirm dialog: the dial button calls the number, and the cancel button
 * only closes the dialog.
 */
package com.beltator.mgolf.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.beltator.mgolf.R;

class EventPhoneListClickListener implements DialogInterface.OnClickListener {

	EventPhoneListClickListener(OrEventAddActivity a) {
		activity = a;
	}

	final OrEventAddActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {

		String[] names = activity.getResources().getStringArray(R.array.phone_nums);
		// which is the tapped row index, so the list shown must follow the order of phone_nums.
		final String num = names[which];

		AlertDialog.Builder builder = new AlertDialog.Builder(activity,
				AlertDialog.THEME_HOLO_LIGHT);
		builder.setMessage(num);
		builder.create();
		// Both button listeners keep this listener as parent so they can reach the activity.
		builder.setPositiveButton("拨号", new EventCallConfirmListener(this, num))
		.setNegativeButton("取消", new EventCancelDialogListener(this)).show();

	}
}
