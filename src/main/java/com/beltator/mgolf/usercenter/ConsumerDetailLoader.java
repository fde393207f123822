/*
 * Fetches a consumption-detail page on a background thread using caller-built parameters. The
 * outcome goes to the given handler: code 200 with the result map, -1 on a connection timeout, and
 * 500 on any other exception.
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
class ConsumerDetailLoader extends Thread {
	final ConsumerDetailMain owner;
	private final ArrayList params;
	private final Handler handler;

	ConsumerDetailLoader(ConsumerDetailMain owner, ArrayList list,
			Handler handler2) {
		this.owner = owner;
		this.params = list;
		this.handler = handler2;
	}

	@Override
	public void run() {
		try {
			UserApi userApi = new UserApi(this.owner);
			HashMap<String, Object> resultMap = userApi.getConsumerDetailList(
					"http://www.server.example/m.php", this.params, 2);
			// The result map travels as msg.obj; the receiving handler has to cast it back to a
			// HashMap.
			Message.obtain(handler, 200, resultMap).sendToTarget();
		} catch (ConnectTimeoutException e) {
			// ConnectTimeoutException is a subclass of IOException, so this catch must come first.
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
