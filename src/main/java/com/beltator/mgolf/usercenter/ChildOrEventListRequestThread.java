/*
 * Fetches one page of the event list for ChildOrEventList on a worker thread and posts the outcome
 * to the given Handler. It sends code 200 with the map from getFgOrEventList, -1 on a connect
 * timeout and 500 on any other I/O error. Each failure is also passed to ErrorLogger.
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

/**
 * 加载列表数据
 */
class ChildOrEventListRequestThread extends Thread {
	final ChildOrEventList list;
	private final ArrayList params;
	private final Handler handler;

	ChildOrEventListRequestThread(ChildOrEventList list, ArrayList params,
			Handler handler) {
		super();
		this.list = list;
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			UserApi api = new UserApi(list);
			HashMap<String, Object> map = null;
			try {
				map = api.getFgOrEventList("http://www.service.example/m.php", params, 2);
				Message msg = Message.obtain(handler, 200);
				msg.obj = map;
				msg.sendToTarget();
			} catch (ConnectTimeoutException e) {
				Message.obtain(handler, -1).sendToTarget();
				ErrorLogger.logException(e);
			} catch (IOException e) {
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
