/*
 * Fetches the special list for SpecialTwoDaysFragment away from the main thread. The outcome goes
 * to the reply handler as a Message with code 200, -1 or 500.
 */
package com.beltator.mgolf.ball;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.BallDataFetcher;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

class SpecialTwoDaysRequestThread extends Thread {
	final SpecialTwoDaysFragment fragment;

	private final Handler replyHandler;
	/**
	 * Request pairs prepared by the fragment.
	 */
	private final ArrayList requestParams;

	SpecialTwoDaysRequestThread(SpecialTwoDaysFragment fragment, final ArrayList params,
			Handler replyHandler) {
		this.fragment = fragment;
		requestParams = params;
		this.replyHandler = replyHandler;
	}

	@Override
	public void run() {
		try {
			// 向服务器请求数据
			String url = "http://api.teetime.example/m.php";

			// Blocking request, so it must stay off the main thread.
			HashMap<String, ?> result = new BallDataFetcher().getSpecialList(url,requestParams,2);
			// Code 200 carries the reply map as message.obj.
			Message message = Message.obtain(replyHandler, 200);
			message.obj = result;
			message.sendToTarget();
		} catch (ConnectTimeoutException e) {
			Message.obtain(replyHandler, -1).sendToTarget();
			ErrorLogger.logException(e);
		} catch (IOException e) {
			// Every other failure is mapped to code 500 and logged.
			Message.obtain(replyHandler, 500).sendToTarget();
			ErrorLogger.logException(e);
		} catch (Exception e) {
			Message.obtain(replyHandler, 500).sendToTarget();
			ErrorLogger.logException(e);
		}
	}
}
