/*
 * Fetches one product's details from the shop API on a background thread, using the given request
 * parameters. The parsed map is posted to the handler as message 200. A connect timeout posts -1
 * and any other exception posts 500, and each failure is also logged. These are the same codes
 * InfoproHandler switches on.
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

/**
 * 商品详情请求线程
 *
 */
class InfoproRequestThread extends Thread {
	final InfoproActivity activity;
	private final ArrayList params;
	private final Handler handler;

	InfoproRequestThread(InfoproActivity infoproActivity, ArrayList list,
			Handler handler) {
		activity = infoproActivity;
		params = list;
		this.handler = handler;
	}

	@Override
	public void run() {

		try {
			ProParser proParser = new ProParser();
			// The network call runs on this thread, off the handler's thread.
			HashMap map = proParser.fetchInfoProList("http://api.shop.example/m.php",
					params, 2);

			android.os.Message message = android.os.Message.obtain(handler, 200);
			message.obj = map;
			message.sendToTarget();

		} catch (ConnectTimeoutException e) {
			Message.obtain(handler, -1).sendToTarget();
			ErrorLogger.logException(e);
		} catch (IOException ex) {
			Message.obtain(handler, 500).sendToTarget();
			ErrorLogger.logException(ex);
		} catch (Exception ex) {
			Message.obtain(handler, 500).sendToTarget();
			ErrorLogger.logException(ex);
		}
	}
}
