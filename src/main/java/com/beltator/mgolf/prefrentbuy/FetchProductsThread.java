/*
 * Runs a product-list request off the UI thread and reports the outcome to the given Handler as a
 * message code. The code is 200 with the parsed map as obj, -1 on a connect timeout, and 500 on
 * any other failure. These are the same codes OnlineHandler switches on.
 */
package com.beltator.mgolf.prefrentbuy;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.ProParser;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

class FetchProductsThread extends Thread {
	final PreBuyNewOnline2 activity;

	private final Handler handler;
	private final ArrayList params;

	FetchProductsThread(PreBuyNewOnline2 activity, ArrayList params,
			Handler handler) {
		super();
		this.activity = activity;
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			ProParser proParser = new ProParser();
			HashMap<String, Object> map = proParser.fetchProList(
					"http://api.shop.example/m.php", params, 2);
			Message msg = Message.obtain(handler, 200,
					map);
			msg.sendToTarget();
		} catch (ConnectTimeoutException e) {
			Message msg = Message.obtain(handler, -1);
			msg.sendToTarget();
			ErrorLogger.logException(e);
		} catch (IOException e) {
			Message msg = Message.obtain(handler,
					500);
			msg.sendToTarget();
			ErrorLogger.logException(e);
		} catch (Exception e) {
			Message msg = Message.obtain(handler,
					500);
			msg.sendToTarget();
			ErrorLogger.logException(e);
		}
	}

}
