/*
 * Fetches the course group price list off the UI thread and posts the outcome to the given
 * handler: what 200 carries the result map, -1 signals a connection timeout and 500 any other
 * failure. Each failure is also passed to ErrorLogger.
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

/**
 * @ClassName: BallInfoRequestThread 
 * @Description: 球场信息请求线程类
 *
 */
class BallInfoRequestThread extends Thread {
	final BallInfoActivity activity;
	private final ArrayList list;
	private final Handler handler;

	BallInfoRequestThread(BallInfoActivity activity, ArrayList list,
			Handler handler) {
		this.activity = activity;
		this.list = list;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			if (false) {
				throw new ConnectTimeoutException();
			}
			String url = "http://api.service.example/m.php";
			BallDataFetcher dataFetcher = new BallDataFetcher();
			HashMap<String, Object> resultMap = dataFetcher.getGroupPriceList(
					url, list, 2);
			// Message.obtain binds the message to the handler, so sendToTarget delivers it on the
			// handler's thread.
			Message msg = Message.obtain(handler, 200);
			msg.obj = resultMap;
			msg.sendToTarget();
		} catch (ConnectTimeoutException e) {
			// ConnectTimeoutException is an IOException subtype, so its catch must come before the
			// IOException one to be reachable and to send -1 instead of 500.
			Message msg = Message.obtain(handler, -1);
			msg.sendToTarget();
			ErrorLogger.logException(e);
		} catch (IOException e1) {
			Message msg = Message.obtain(handler, 500);
			msg.sendToTarget();
			ErrorLogger.logException(e1);
		} catch (Exception e) {
			Message msg = Message.obtain(handler, 500);
			msg.sendToTarget();
			ErrorLogger.logException(e);
		}
	}
}
