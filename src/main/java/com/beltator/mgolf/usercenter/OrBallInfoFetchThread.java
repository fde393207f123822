/*
 * Fetches the user entity on a background thread and reports to the handler. On success it sends
 * what 200 with the returned map as obj; a connect timeout sends -1, and any other failure sends
 * 500. Failures are also logged.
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

class OrBallInfoFetchThread extends Thread {
	final OrBallUpdateActivity activity;
	private final ArrayList params;
	private final Handler handler;
	
	OrBallInfoFetchThread(OrBallUpdateActivity a,ArrayList p, Handler h) {
		this.activity=a;
		this.params=p;
		this.handler=h;
	}

	@Override
	public void run() {
		try {
			UserApi vClient = new UserApi(activity);
			HashMap<String, Object> vResString = vClient.fetchUserEntity("http://api.shop.example/m.php",
					params, 2);
			// obj is set after obtaining the message, which has the same effect as passing it to
			// obtain.
			Message message = Message.obtain(handler, 200);
			message.obj = vResString;
			message.sendToTarget();

		} catch (ConnectTimeoutException e) {
			// The timeout clause must precede the IOException clause because
			// ConnectTimeoutException is a subclass of it.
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
