/*
 * Dialog button handler that only dismisses the dialog; unlike ApkDownloadConfirmListener it
 * leaves the download's cancelled flag untouched.
 */
package com.beltator.mgolf;

import android.content.DialogInterface;

class ApkDownloadCancelListener implements android.content.DialogInterface.OnClickListener {
	final ApkDownloadDialog owner;

	ApkDownloadCancelListener(ApkDownloadDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
