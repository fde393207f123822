/*
 * Fetches user information through UserApi on a background thread using the given parameters. It
 * posts the resulting map under code 200, or code 500 on any exception. Unlike CheckCodeThread,
 * RegistRequestThread and SendCodeThread, it does not report a timeout separately as -1.
 */
package com.beltator.mgolf;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * HTTP请求线程
 */
class HttpRequestThread extends Thread {
	final RegistActivity activity;
	// 信息处理器
	private final Handler handler;
	// 请求参数
	private final ArrayList params;

	HttpRequestThread(RegistActivity activity, ArrayList params,
			Handler handler) {
		super();
		this.activity = activity;
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			// The activity is passed to UserApi, so the thread keeps the activity referenced until
			// the request returns.
			HashMap<String, Object> map = new UserApi(this.activity)
					.fetchUserInfo("http://www.service-host.example/m.php", params, 2);
			// 请求成功
			Message.obtain(handler, 200, map).sendToTarget();
		} catch (Exception e) {
			// 请求失败
			Message.obtain(handler, 500).sendToTarget();
			ErrorLogger.logException(e);
		}
	}
}
