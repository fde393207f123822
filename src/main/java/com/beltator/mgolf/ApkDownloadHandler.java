/*
 * Turns the download thread's messages into UI work on the thread this handler was created on:
 * what 1 copies the owner's progress value to its progress bar, and what 2 starts the APK install.
 */
package com.beltator.mgolf;

import android.os.Handler;
import android.os.Message;

/**
 * @ClassName: ApkDownloadHandler 
 * @Description: Apk下载消息管理类
 *
 */
class ApkDownloadHandler extends Handler {
	final ApkDownloadDialog owner;

	ApkDownloadHandler(ApkDownloadDialog owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.progressBar.setProgress(owner.progress);
			break;
		case 2:
			owner.installApk();
			break;
		}
	}
}
