/*
 * Runs one group purchase search off the main thread and reports to the given handler: 200 with
 * the result map as obj, -1 on a connect timeout, or 500 on any other exception, with each failure
 * also logged.
 */
package com.beltator.mgolf;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.BallDataFetcher;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

//向服务器获取团购数据
class GroupPurchaseRequestThread extends Thread {
	
	final GroupPurchaseActivity activity;
	
	private final ArrayList params;
	private final Handler handler;
	
	GroupPurchaseRequestThread(GroupPurchaseActivity groupPurchaseActivity,
			ArrayList params, Handler handler) {
		this.activity = groupPurchaseActivity;
		this.params = params;
		this.handler = handler;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void run() {
		// ConnectTimeoutException is a subclass of IOException, so it has to be caught first for
		// timeouts to get their own -1 code.
		try {
			HashMap map = new BallDataFetcher().getPackSearchResult("http://www.teetime.example/m.php", params, 2);
			Message msg = Message.obtain(handler, 200, map);
			msg.sendToTarget();
		} catch (ConnectTimeoutException ctJE) {
			// 请求超时
			Message msg = Message.obtain(handler, -1);
			msg.sendToTarget();
			ErrorLogger.logException(ctJE);
		} catch (IOException ioJE) {
			// IO异常(网络关闭)
			Message msg = Message.obtain(handler, 500);
			msg.sendToTarget();
			ErrorLogger.logException(ioJE);
		} catch (Exception e) {
			// 服务器内部错误
			Message msg = Message.obtain(handler, 500);
			msg.sendToTarget();
			ErrorLogger.logException(e);
		}
	}
}
