/*
 * Background thread that requests an order number from the member endpoint through
 * UserApi.getOrderSn and reports back through the given handler. Code 200 carries the result map
 * as obj, -1 means connect timeout, and 500 means any other failure. The two error messages carry
 * no obj.
 */
package com.beltator.mgolf.member;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

class OrOpenMemberAddRequestThread extends Thread{
	final OrOpenMemberAddActivity activity;
	
	private final ArrayList params;
	private final Handler handler;
	
	public void run(){
		try {
			UserApi api = new UserApi(activity);
			HashMap<String, Object> result = api.getOrderSn("http://www.sample-club.example/m.php", params, 2);
			Message msg = Message.obtain(handler, 200);
			msg.obj = result;
			msg.sendToTarget();
		} catch (ConnectTimeoutException e) {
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
	
	OrOpenMemberAddRequestThread(OrOpenMemberAddActivity orOpenMemberAddActivity, ArrayList arraylist, Handler handler1) {
		activity = orOpenMemberAddActivity;
		params = arraylist;
		handler = handler1;
	}
}
