/*
 * Item-click handler for a list of phone numbers from the phone_nums array. The clicked index
 * picks a number, and a second dialog shows it with Dial and Cancel buttons handled by
 * CallClickListener and CancelClickListener.
 */
package com.beltator.mgolf.practice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.beltator.mgolf.R;

class MemberPhoneDialogListener implements DialogInterface.OnClickListener {
	final PracMemberToBuyActivity activity;

	MemberPhoneDialogListener(PracMemberToBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog,final int which) {
		Resources resources =activity.getResources();
		String[] phones = resources.getStringArray(R.array.phone_nums);
		// which is the clicked list position, so the list must be built from this same array for
		// the index to match.
		String phone = phones[which];

		AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
		builder.setMessage(phone);
		builder.create();
		
		builder.setPositiveButton("拨号", new CallClickListener(this,phone))
		.setNegativeButton("取消",new CancelClickListener(this)).show();
	}

}
