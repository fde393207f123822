/*
 * Requests an order number on a background thread through UserApi.getOrderSn with the given
 * parameters, then reports to the handler. What 200 carries the result map, what -1 marks a
 * connect timeout, and what 500 covers any other exception; each failure is also logged.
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

class OrPracBallAddFetchThread extends Thread {
	final OrPracBallAddActivity activity;
	private final Handler handler;
	private final ArrayList params;
	OrPracBallAddFetchThread(OrPracBallAddActivity paramOrPracBallAddActivity,ArrayList paramArrayList,Handler paramHandler) {
		activity = paramOrPracBallAddActivity; 
		params = paramArrayList;
		handler = paramHandler;
	}
	@Override
	public void run() {
		try {
			String path = "http://www.teeoff.example/m.php";
			UserApi api = new UserApi(activity);
			HashMap result = api.getOrderSn(path, params, 2);
			Message msg = Message.obtain(handler, 200);
			msg.obj = result;
			msg.sendToTarget();
		} catch (ConnectTimeoutException e) {
			Message message = Message.obtain(handler, -1);
			message.sendToTarget();
			ErrorLogger.logException(e);
		} catch (IOException e) {
			Message message = Message.obtain(handler, 500);
			message.sendToTarget();
			ErrorLogger.logException(e);
		} catch (Exception e) {
			Message message = Message.obtain(handler, 500);
			message.sendToTarget();
			ErrorLogger.logException(e);
		}
	}
}
