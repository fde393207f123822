/*
 * Fetches the package list off the UI thread and reports to a Handler by what code: 200 with the
 * parsed map as obj, -1 on a connection timeout, and 500 on any other IOException or exception.
 * ProParser.fetchProList makes the request with the given params and the number 2, and
 * BegPackageHandler reads the codes this thread sends.
 */
package com.beltator.mgolf.beaginner;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.BeginnerDataFetcher;
import com.beltator.mgolf.address.ProParser;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

class BegPackageLoadThread extends Thread {
	
	final BegPackge activity;
	private final Handler handler;
	private final ArrayList params;

	BegPackageLoadThread(BegPackge activity,ArrayList params, Handler handler){
		this.activity = activity;
		this.params = params;
		this.handler = handler;
	}
	@Override
	public void run() {
		try {
			String address = "http://www.app-host.example/m.php";
			new BeginnerDataFetcher();
			ProParser proParser = new ProParser();
			HashMap<String, Object> packageMap = proParser.fetchProList(address,params,2);
			
			Message msg = Message.obtain(handler, 200);
			msg.obj = packageMap;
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
