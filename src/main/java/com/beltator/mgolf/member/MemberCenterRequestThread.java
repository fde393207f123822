/*
 * Background thread that fetches the user entity from the member endpoint inside run(), off the
 * caller's thread, and reports the outcome to the given handler as a Message. Code 200 carries the
 * result map as obj, -1 means connect timeout, and 500 means any other exception. sendToTarget
 * delivers each message on the handler's own thread.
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

class MemberCenterRequestThread extends Thread{
	
	final MemberCenterActivity activity;
	private final ArrayList params;
	private final Handler handler;
	
	MemberCenterRequestThread(MemberCenterActivity memberCenterActivity, ArrayList arraylist, Handler handler) {
		activity = memberCenterActivity;
		params = arraylist;
		this.handler = handler;
	}

	public void run(){
		try {
			UserApi api = new UserApi(activity);
			HashMap<String,Object> map = api.fetchUserEntity("http://www.sample-club.example/m.php", params, 2);
			Message msg = Message.obtain(handler, 200);
			msg.obj = map;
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
	
}
