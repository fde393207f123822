/*
 * Closes the clicked dialog whatever button was pressed; the stored activity is never used.
 */
package com.beltator.mgolf;

import android.content.DialogInterface;

/**
 * 关闭对话框
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener {
	final RegistActivity2 activity;

	DismissDialogListener2(RegistActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
