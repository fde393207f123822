// Stand-in for afinal's FinalHttp: sends the request with HttpURLConnection on a background thread
// and calls the AjaxCallBack back on the main thread.
package net.tsz.afinal;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FinalHttp {

	/**
	 * A new thread per call; afinal uses a shared pool.
	 */
	public <T> void get(String url, AjaxCallBack<T> callBack) {
		new Thread(new HttpTask<T>(url, null, callBack)).start();
	}

	// Sends the params as a form POST.
	public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
		new Thread(new HttpTask<T>(url, params, callBack)).start();
	}
}
