/*
 * Background thread that fetches user data through UserApi and reports the outcome to a Handler as
 * a Message code. Code 200 carries the result map in obj, -1 signals a connect timeout, and 500
 * signals any other failure. PracMemberInfoHandler reads these same codes and takes userInfo from
 * the map.
 */
package com.beltator.mgolf.practice;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

class MemberRequestThread extends Thread {
	final PracMemberToBuyActivity activity;
	private final ArrayList params;
	private final Handler handler;

	MemberRequestThread(PracMemberToBuyActivity activity, ArrayList params,
			Handler handler) {
		this.activity = activity;
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			UserApi client = new UserApi(activity);
			HashMap<String, Object> map = client.fetchUserEntity("http://www.teetime.example/m.php", params,
					2);
			Message msg = Message.obtain(handler, 200);
			msg.obj = map;
			msg.sendToTarget();
		} catch (ConnectTimeoutException e) {
			Message.obtain(handler, -1).sendToTarget();
			ErrorLogger.logException(e);
		} catch (IOException e) {
			Message.obtain(handler, 500).sendToTarget();
			ErrorLogger.logException(e);
		} catch(Exception e){
			Message.obtain(handler, 500).sendToTarget();
			ErrorLogger.logException(e);
		}
	}

}
