/*
 * Submits an order request on a background thread and reports the result map to the handler.
 * Success sends what 200 with that map as obj; a connect timeout sends -1, and other failures send
 * 500. Failure messages carry no obj and are logged.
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

class OrBallOrderFetchThread extends Thread {

	private final OrBallUpdateActivity activity;
	private final ArrayList params;
	private final Handler handler;

	OrBallOrderFetchThread(OrBallUpdateActivity a, ArrayList p, Handler h) {
		this.activity = a;
		this.params = p;
		this.handler = h;
	}

	@Override
	public void run() {
		try {
			UserApi vClient = new UserApi(this.activity);
			HashMap<String, String> vResString = vClient.submitRequest(
					"http://api.shop.example/m.php", params, 2);
			// The receiving handler reads the status and info keys from this map.
			Message message = Message.obtain(handler, 200);
			message.obj = vResString;
			message.sendToTarget();

		} catch (ConnectTimeoutException e) {
			// ConnectTimeoutException extends IOException, so it has to be caught first to be told
			// apart as -1.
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
