/*
 * Dialog button handler that dismisses the dialog and raises the owner's cancelled flag, which
 * ends ApkDownloadTask's read loop after the chunk it is writing.
 */
package com.beltator.mgolf;

import android.content.DialogInterface;

class ApkDownloadConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final ApkDownloadDialog owner;

	ApkDownloadConfirmListener(ApkDownloadDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.cancelled = true;
	}

}
