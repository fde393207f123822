/*
 * Receives the APK info that ApkInfoThread posts and starts a download through the activity's
 * progress dialog when the server's version code is higher than the installed one.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.ApkInfo;
import com.beltator.mgolf.util.LogUtil;
import com.beltator.mgolf.util.ToastUtil;

class UpdateCheckHandler extends Handler {

	UpdateCheckHandler(SetUpActivity act) {
		this.activity = act;
	}

	final SetUpActivity activity;
	private int apkCode;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			ApkInfo info = (ApkInfo) msg.obj;

			if (info == null) {
				LogUtil.log("info", "有关apk服务器可能没有启动，或者获得apk的路径有问题");
				return;
			}

			// Only a strictly higher code updates: installed 5 with remote 6 starts the download,
			// remote 5 or 4 shows the up-to-date toast.
			apkCode = info.getApkCode();

			// 等于当前app版本，不做升级。
			if (activity.getVersionCode() < apkCode) {
				activity.progressDialog.apkUrl = info.getApkUrl();
				activity.progressDialog.startUpdate();
			} else {
				ToastUtil.show(activity, "已是最新版本");
			}

			break;
		}
	}
}
