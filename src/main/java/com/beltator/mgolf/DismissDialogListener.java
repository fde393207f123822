/*
 * Closes the clicked dialog whatever button was pressed; the stored activity is never used.
 */
package com.beltator.mgolf;

import android.content.DialogInterface;

/**
 * 关闭对话框
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
	final RegistActivity activity;

	DismissDialogListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
