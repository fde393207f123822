/*
 * Worker thread that asks PracticeParser for tag detail from the server and posts the outcome to
 * the handler. It sends 200 with the map as obj on success, -1 on a connect timeout and 500 on any
 * other exception. TagDetailHandler decodes these codes on the handler's thread.
 */
package com.beltator.mgolf.practice;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.PracticeParser;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

class TagDetailRequestThread extends Thread {
	final PracTagDetailActivity activity;
	private final ArrayList params;
	private final Handler handler;

	TagDetailRequestThread(PracTagDetailActivity activity, ArrayList params,
			Handler handler) {
		this.activity = activity;
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			PracticeParser apiClient = new PracticeParser();

			HashMap<String, Object> map = apiClient.fetchPracTagDetail(
					"http://www.teetime.example/m.php", params, 2);
			Message.obtain(handler, 200, map).sendToTarget();
		} catch (ConnectTimeoutException e) {
			Message.obtain(handler, -1).sendToTarget();
			ErrorLogger.logException(e);
		} catch (IOException e) {
			Message.obtain(handler, 500).sendToTarget();
			ErrorLogger.logException(e);
		} catch (Exception e) {
			Message.obtain(handler, 500).sendToTarget();
			ErrorLogger.logException(e);
		}
	}

}
