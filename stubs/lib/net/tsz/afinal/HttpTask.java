// Part of the stand-in for afinal's FinalHttp: one request, a GET when params is null, else a form
// POST; the reply goes to the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

class HttpTask<T> implements Runnable {
	final String url;
	final AjaxParams params;
	final AjaxCallBack<T> callBack;

	HttpTask(String url, AjaxParams params, AjaxCallBack<T> callBack) {
		this.url = url;
		this.params = params;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		Handler handler = new Handler(Looper.getMainLooper());
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			if (params != null) {
				byte[] body = params.getParamString().getBytes("UTF-8");
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int status = conn.getResponseCode();
			if (status >= 300) {
				String message = conn.getResponseMessage();
				handler.post(new HttpReply<T>(callBack, new IOException(status + " " + message), status, message));
				return;
			}
			long length = conn.getContentLengthLong();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				bytes.write(buf, 0, n);
			}
			in.close();
			long current = bytes.size();
			// onLoading comes just once, right before onSuccess, with the whole body already read,
			// while afinal's own FinalHttp reports progress during the download, and only when the
			// callback turns progress on.
			handler.post(new HttpReply<T>(callBack, bytes.toString("UTF-8"), length < 0 ? current : length, current));
		} catch (IOException e) {
			handler.post(new HttpReply<T>(callBack, e, 0, e.toString()));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
