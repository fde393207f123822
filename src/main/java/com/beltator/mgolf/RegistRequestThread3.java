/*
 * Sends the registration parameters off the UI thread through UserApi and posts the result map to
 * the handler as what 200; any exception is logged and reported as what 500.
 */
package com.beltator.mgolf;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;

/**   
 * @ClassName:RegistRequestThread3 
 * @Description: 注册账户线程类
 * 
 */
class RegistRequestThread3 extends Thread {
	final RegistActivity2 activity;
	private final ArrayList list;
	private final Handler handler;

	RegistRequestThread3(RegistActivity2 activity, ArrayList list,
			Handler handler) {
		this.activity = activity;
		this.list = list;
		this.handler = handler;
	}
	@Override
	public void run() {
		try {
			String url = "http://api.service.example/m.php";
			HashMap<String, Object> resultMap = new UserApi(activity).fetchUserInfo(
					url, list, 2);
			// This obtain overload sets the result map as msg.obj, which RegistHandler casts back
			// to a HashMap.
			Message msg = Message.obtain(handler, 200, resultMap);
			msg.sendToTarget();
		} catch (Exception e) {
			Message msg = Message.obtain(handler, 500);
			msg.sendToTarget();
			ErrorLogger.logException(e);
		}
	}

}
