/*
 * Fetches the comment list on a background thread, using request parameters that its caller built.
 * It reports back to the handler as a Message: what 200 carries the parsed result map, -1 means a
 * connection timeout, and 500 means any other failure. Each failure is also logged.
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

class CommentFetchThread extends Thread{

	final MoreCommentList activity;
	private final ArrayList params;
	private final Handler handler;

	CommentFetchThread(MoreCommentList paramMoreCommentList, ArrayList paramArrayList, Handler paramHandler) {
		super();
		this.activity = paramMoreCommentList;
		this.params = paramArrayList;
		this.handler = paramHandler;
	}

	@Override
	public void run() {
		try {
			HashMap<String, Object> result = new ProParser().fetchEvaproList("http://www.shop.example/m.php", params, 2);
			Message.obtain(handler, 200, result).sendToTarget();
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
