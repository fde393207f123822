/*
 * Fetches the user's profile on a worker thread through UserApi.fetchUserEntity and posts one
 * message to the reply handler: 200 with the returned map, -1 on a connect timeout, or 500 on any
 * other exception, each logged.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ErrorLogger;

class UpdateInfoThread extends Thread {

	UpdateInfoThread(UpdateMyInfoActivity act, ArrayList args,
			Handler replyHandler) {
		this.activity = act;
		this.params = args;
		this.replyHandler = replyHandler;
	}

	final UpdateMyInfoActivity activity;
	private final Handler replyHandler;
	private final ArrayList params;

	@Override
	public void run() {
		try {

			UserApi userApi = new UserApi(activity);

			String getBallServiceUrl = "http://www.clubservice.example/m.php";

			HashMap<String, Object> status = userApi.fetchUserEntity(
					getBallServiceUrl, params, 2);

			Message msg = Message.obtain(replyHandler, 200);
			msg.obj = status;
			msg.sendToTarget();

		} catch (ConnectTimeoutException e) {
			// This catch must precede the IOException one: ConnectTimeoutException is a subclass
			// of it, so the other order would be unreachable and fail to compile.
			Message.obtain(replyHandler, -1).sendToTarget();
			ErrorLogger.logException(e);
		} catch (IOException e) {
			Message.obtain(replyHandler, 500).sendToTarget();
			ErrorLogger.logException(e);
		} catch (Exception e) {
			Message.obtain(replyHandler, 500).sendToTarget();
			ErrorLogger.logException(e);
		}
	}
}
