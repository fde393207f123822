package com.beltator.mgolf.myview;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * Fetches the user's record; posts 200 with the result map, -1 on a connect timeout and 500 on
 * any other failure.
 */
class UserInfoThread extends Thread {

	final OrderDialogPractice activity;
	private final ArrayList<NameValuePair> params;
	private final Handler handler;

	UserInfoThread(OrderDialogPractice activity, ArrayList<NameValuePair> params, Handler handler) {
		this.activity = activity;
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			HashMap<String, Object> map = new UserApi(activity).fetchUserEntity(
					"http://www.teetime.example/m.php", params, 2);
			// This runs off the main thread, so the result reaches the UI only through the
			// handler's message.
			Message.obtain(handler, 200, map).sendToTarget();
		} catch (Exception e) {
			// A connect timeout maps to -1 and anything else, parse errors included, maps to 500,
			// matching the cases UserInfoCallback handles.
			Message.obtain(handler, e instanceof ConnectTimeoutException ? -1 : 500).sendToTarget();
			ErrorLogger.logException(e);
		}
	}
}
