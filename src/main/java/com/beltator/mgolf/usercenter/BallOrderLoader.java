/*
 * Fetches the ball order list on a background thread and reports to the given handler with a
 * Message whose what code gives the outcome. Code 200 carries the result map, -1 means a
 * connection timeout, and 500 means any other exception. No UI is touched here; the handler
 * processes the message on its own thread.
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

/**
 * 网络交互任务 
 */
class BallOrderLoader extends Thread {

	private final ArrayList params;
	private final Handler handler;
	final ChildOrderListBall owner;
	
	BallOrderLoader(ChildOrderListBall owner,
			ArrayList list, Handler handler2) {
		this.owner = owner;
		this.params = list;
		this.handler = handler2;
	}

	@Override
	public void run() {
		try {
			UserApi userApi = new UserApi(owner);
			// The parameter list built by the caller is sent unchanged, with a fixed endpoint and
			// a final argument of 2.
			HashMap<String, Object> resultMap = userApi.getOrBallList(
					"http://www.server.example/m.php", this.params,
					2);
			Message msg = Message.obtain(this.handler, 200);
			msg.obj = resultMap;
			msg.sendToTarget();

		} catch (ConnectTimeoutException e) {
			// ConnectTimeoutException extends IOException, so this catch must stay ahead of the
			// IOException catch or the code will not compile.
			Message msg = Message.obtain(this.handler, -1);
			msg.sendToTarget();
			ErrorLogger.logException(e);
		} catch (IOException e) {
			Message msg = Message.obtain(this.handler, 500);
			msg.sendToTarget();
			ErrorLogger.logException(e);
		} catch (Exception e) {
			Message msg = Message.obtain(this.handler, 500);
			msg.sendToTarget();
			ErrorLogger.logException(e);
		}
	}

}
