/*
 * Sends the login request off the main thread through UserApi.fetchUserInfo and posts the result
 * to the given handler: 200 with the response map as obj, or 500 for any exception, which is also
 * logged.
 */
package com.beltator.mgolf;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;

class LoginRequestThread extends Thread {
	
	final LoginActivity activity;
	
	private final ArrayList params;
	private final Handler handler;
	
	LoginRequestThread(LoginActivity activity, ArrayList params,
			Handler handler) {
		this.activity = activity;
		this.params = params;
		this.handler = handler;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void run() {
		try {
			HashMap map = new UserApi(activity).fetchUserInfo("http://www.teetime.example/m.php", params, 2);
			Message msg = Message.obtain(handler, 200, map);
			msg.sendToTarget();
		} catch (Exception e) {		
			// 服务器内部错误
			Message msg = Message.obtain(handler, 500);
			// Timeouts land here too, so the handler gets no separate code for them.
			msg.sendToTarget();
			ErrorLogger.logException(e);
		}
	}
}
