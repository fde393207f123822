/*
 * Fetches a knowledge list for BegLife off the UI thread with
 * BeginnerDataFetcher.getKnowledgeList, using the given params and the number 2. It posts what 200
 * with the map as obj, -1 on a connection timeout, and 500 on any other IOException or exception;
 * LifeHandler reads these codes.
 */
package com.beltator.mgolf.beaginner;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.BeginnerDataFetcher;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

class LifeLoadThread extends Thread {
	
	final BegLife activity;
	private final Handler handler;
	private final ArrayList params;

	LifeLoadThread(BegLife activity, ArrayList params, Handler handler){
		this.activity = activity;
		this.params = params;
		this.handler = handler;
	}
	@Override
	public void run() {
		try {
			String address = "http://www.app-host.example/m.php";
			BeginnerDataFetcher dataFetcher = new BeginnerDataFetcher();
			HashMap<String, Object> knowledgeMap = dataFetcher.getKnowledgeList(address, params, 2);
			
			Message msg = Message.obtain(handler, 200);
			msg.obj = knowledgeMap;
			msg.sendToTarget();
		} catch (ConnectTimeoutException e) {
			Message mag = Message.obtain(handler, -1);
			mag.sendToTarget();
			ErrorLogger.logException(e);
		} catch (IOException e) {
			Message mag = Message.obtain(handler, 500);
			mag.sendToTarget();
			ErrorLogger.logException(e);
		} catch (Exception e) {
			Message mag = Message.obtain(handler, 500);
			mag.sendToTarget();
			ErrorLogger.logException(e);
		}
	}

}
