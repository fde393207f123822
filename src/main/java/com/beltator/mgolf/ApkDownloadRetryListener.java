/*
 * Dialog button handler that dismisses the dialog and then asks the owner to start the download
 * again through retryDownload.
 */
package com.beltator.mgolf;

import android.content.DialogInterface;

class ApkDownloadRetryListener implements android.content.DialogInterface.OnClickListener {
	final ApkDownloadDialog owner;

	ApkDownloadRetryListener(ApkDownloadDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.retryDownload();
	}

}
