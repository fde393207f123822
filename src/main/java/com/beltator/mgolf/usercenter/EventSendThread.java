/*
 * Sends the given parameters to the server on a background thread through UserApi.fetchUserEntity.
 * It reports by message code: 200 carrying the returned map, -1 on a connect timeout, and 500 for
 * any other exception. Each failure is also logged.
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

class EventSendThread extends Thread {
	final OrEventAddActivity activity;
	private final ArrayList params;
	private final Handler handler;
	
	EventSendThread(OrEventAddActivity activity, ArrayList params, Handler handler) {
		this.activity = activity;
		this.params = params;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		try {
			UserApi userApi = new UserApi(activity);
			HashMap<String, Object> map = userApi.fetchUserEntity("http://api.sample-app.example/m.php", params, 2);
			// Message.obtain binds the handler, so sendToTarget delivers the map on the handler's
			// thread.
			Message msg = Message.obtain(handler, 200);
			msg.obj = map;
			msg.sendToTarget();
		} catch(ConnectTimeoutException e) {
			// The timeout subclass of IOException must be caught before IOException, or it would
			// report 500 instead of -1.
			Message.obtain(handler, -1).sendToTarget();
			ErrorLogger.logException(e);
		} catch(IOException e) {
			Message.obtain(handler, 500).sendToTarget();
			ErrorLogger.logException(e);
		} catch(Exception e) {
			Message.obtain(handler, 500).sendToTarget();
			ErrorLogger.logException(e);
		}
	}
	
}
