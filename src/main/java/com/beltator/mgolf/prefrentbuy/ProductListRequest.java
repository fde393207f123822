/*
 * Fetches the first page of the product list on a background thread and posts the result to a
 * handler. It posts 200 with the parsed map as obj, -1 on a connect timeout and 500 on any other
 * exception, logging each failure. ProductListCallback switches on these same codes.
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
 * 商品列表请求线程
 */
class ProductListRequest extends Thread {
	final ShopListActivity activity;
	private final ArrayList params;
	private final Handler handler;

	ProductListRequest(ShopListActivity shopListActivity, ArrayList list,
			Handler handler) {
		activity = shopListActivity;
		params = list;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			ProParser proParser = new ProParser();
			HashMap<String, Object> map = proParser.fetchProList(
					"http://api.shop.example/m.php", params, 2);
			// obtain(handler, what, obj) takes a pooled message and sets both code and payload in
			// one call.
			Message.obtain(handler, 200, map).sendToTarget();
		} catch (ConnectTimeoutException ex) {
			// This catch must come before the IOException one, since ConnectTimeoutException is an
			// IOException subtype.
			Message.obtain(handler, -1).sendToTarget();
			ErrorLogger.logException(ex);
		} catch (IOException ex) {
			Message.obtain(handler, 500).sendToTarget();
			ErrorLogger.logException(ex);
		} catch (Exception ex) {
			Message.obtain(handler, 500).sendToTarget();
			ErrorLogger.logException(ex);
		}

	}

}
