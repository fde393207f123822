/*
 * Fetches the address list on a background thread and reports to the given Handler. On success it
 * sends what 200 with the returned HashMap as obj, and on any failure it sends 500. Each failure
 * is also logged.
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

class AddressListFetchThread extends Thread {
	private final AddressListActivity activity;
	private final ArrayList params;
	private final Handler handler;
	
	AddressListFetchThread(AddressListActivity a,ArrayList p, Handler h) {
		this.activity=a;
		this.params=p;
		this.handler=h;
	}

	@Override
	public void run() {
		try {
			UserApi vClient = new UserApi(this.activity);
			HashMap vResString = vClient
					.getAddressList(
							"http://api.shop.example/m.php",
							params, 2);
			Message message = Message.obtain(handler, 200, vResString);
			message.sendToTarget();

		} catch (ConnectTimeoutException e) {
			// ConnectTimeoutException is an IOException, so its clause must come before the
			// IOException clause; that order is what gives timeouts their own -1 code.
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
