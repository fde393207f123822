/*
 * Handles a tap in the phone list. The tapped phone_nums entry is shown in a confirm dialog whose
 * dial button calls it and whose cancel button only closes the dialog.
 */
package com.beltator.mgolf.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.beltator.mgolf.R;

class PhoneListClickListener implements
		DialogInterface.OnClickListener {
	
	PhoneListClickListener(OrBallUpdateActivity acti){
		activity = acti;
	}
	final OrBallUpdateActivity activity;
	@Override
	public void onClick(DialogInterface dialog, int which) {

		String[] names = activity.getResources().getStringArray(R.array.phone_nums);
		// which is the row index, so the list shown must be built from phone_nums in the same
		// order.
		final String num = names[which];

		AlertDialog.Builder builder = new AlertDialog.Builder(activity,
				AlertDialog.THEME_HOLO_LIGHT);
		builder.setMessage(num);
		builder.create();
		// Passing this listener lets both button handlers reach the activity.
		builder.setPositiveButton("拨号", new CallConfirmListener(this, num))
		.setNegativeButton("取消", new CancelDialogListener2(this)).show();

	}
}
