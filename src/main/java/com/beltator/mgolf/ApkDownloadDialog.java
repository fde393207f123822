/*
 * Shows the update prompt, the download progress dialog and the install step for a new apk.
 * startUpdate shows the prompt, with its buttons wired to listeners that receive this object.
 * retryDownload shows a progress dialog and starts ApkDownloadTask on a new thread. That thread
 * and the dialog share progress, progressBar and cancelled, and ApkDownloadHandler is built in the
 * constructor. installApk hands the saved file to the system installer.
 */
package com.beltator.mgolf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;

/**
 * @ClassName: ApkDownloadDialog
 * @Description: 新版本提示、下载进度与安装
 *
 */
public class ApkDownloadDialog {
	final Context context;
	/** Address of the new apk, set by the version check before startUpdate. */
	public String apkUrl;
	int progress;
	ProgressBar progressBar;
	final Handler handler;
	/** Set by the cancel button of the progress dialog; stops the download loop. */
	boolean cancelled;

	public ApkDownloadDialog(Context context) {
		this.context = context;
		handler = new ApkDownloadHandler(this);
	}

	/**
	 * 提示有新版本
	 */
	public void startUpdate() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("软件版本更新");
		builder.setMessage("发现新版本，是否下载更新？");
		builder.setPositiveButton("下载", new ApkDownloadRetryListener(this));
		builder.setNegativeButton("以后再说", new ApkDownloadCancelListener(this));
		builder.create().show();
	}

	/**
	 * 显示下载进度并开始下载
	 */
	void retryDownload() {
		View view = View.inflate(context, R.layout.dialog_apk_progress, null);
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("软件版本更新");
		builder.setView(view);
		builder.setNegativeButton("取消", new ApkDownloadConfirmListener(this));
		builder.create().show();
		// Reset before the thread starts, so a cancel from an earlier download does not stop this
		// one at once.
		cancelled = false;
		new Thread(new ApkDownloadTask(this)).start();
	}

	/**
	 * 安装下载好的 apk
	 */
	void installApk() {
		// The installer opens this fixed path on external storage, so the apk must already be
		// there when this runs.
		File apkFile = new File("/sdcard/mgolf/mgolf.apk");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
