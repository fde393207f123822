/*
 * Posts the event order parameters to the server on a background thread through UserApi.getBallSn.
 * It reports to the handler by message code: 200 carrying the result map, -1 on a connect timeout,
 * and 500 on any other failure. EventResultHandler reads these codes.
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

class EventRequestThread extends Thread {
	final OrEventAddActivity activity;
	private final ArrayList params;
	private final Handler handler;
	
	EventRequestThread(OrEventAddActivity activity, ArrayList params, Handler handler) {
		this.activity = activity;
		this.params = params;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		try {
			UserApi api = new UserApi(activity);
			HashMap map = api.getBallSn("http://api.sample-app.example/m.php", params, 2);
			// Message.obtain binds the handler, so sendToTarget delivers the map on the handler's
			// thread.
			Message msg = Message.obtain(handler, 200);
			msg.obj = map;
			msg.sendToTarget();
		} catch(ConnectTimeoutException e) {
			// ConnectTimeoutException is an IOException, so it must be caught first to get its own
			// code; error messages carry no obj.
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
