/*
 * Runs the withdrawal request for CashActivity on a worker thread and posts the outcome to the
 * given Handler as a message code. Code 200 carries the result map, -1 means a connect timeout and
 * 500 means any other I/O error. Each failure is also passed to ErrorLogger.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

class CashRequestThread extends Thread {

	private final ArrayList params;
	private final Handler handler;
	final CashActivity activity;

	CashRequestThread(CashActivity activity, ArrayList params, Handler handler) {
		this.activity = activity;
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			UserApi api = new UserApi(activity);
			HashMap<String, Object> map = null;
			try {
				map = api.fetchUserEntity("http://www.service.example/m.php", params, 2);
				Message msg = Message.obtain(handler, 200);
				msg.obj = map;
				msg.sendToTarget();
			} catch (ConnectTimeoutException e) {
				// 反馈超时
				Message.obtain(handler, -1).sendToTarget();
				ErrorLogger.logException(e);
			} catch (IOException e) {
				// 服务器繁忙
				Message.obtain(handler, 500).sendToTarget();
				ErrorLogger.logException(e);
			}
		} catch (Exception e) {
			// The outer catch reports every other exception as 500 as well, including one thrown
			// while building UserApi.
			Message.obtain(handler, 500).sendToTarget();
			ErrorLogger.logException(e);
		}
	}
}
