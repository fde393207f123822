package com.beltator.mgolf.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.BasicHttpEntity;

public class HttpUtils {
	/**
	 * Any other method value sends a GET.
	 */
	private static final int METHOD_POST = 2;

	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 30000;
	private static final String BOUNDARY = "----mgolf-form-boundary";

	/**
	 * Sends the parameters to the url and returns the reply's body. Method 1 puts them in the
	 * query string of a GET (null for none), method 2 posts them as a UTF-8 form. A connect
	 * timeout throws ConnectTimeoutException; an error status throws IOException.
	 */
	public static HttpEntity getEntity(String url,
			List<? extends NameValuePair> params, int method) throws IOException {
		// With null params the query is empty, and no "?" is added.
		String query = params == null ? "" : URLEncodedUtils.format(params, "UTF-8");
		if (method != METHOD_POST && query.length() > 0) {
			// Adds to an existing query string, e.g. "a.php?x=1" with "y=2" gives "a.php?x=1&y=2".
			url += (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		try {
			if (method == METHOD_POST) {
				// setDoOutput(true) makes HttpURLConnection send a POST. An empty query still
				// posts an empty body.
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(query.getBytes("UTF-8"));
				out.close();
			} else {
				conn.connect();
			}
		} catch (SocketTimeoutException e) {
			throw new ConnectTimeoutException("Connect to " + url + " timed out");
		}
		BasicHttpEntity entity = new BasicHttpEntity();
		// getInputStream throws IOException for an error status. The connection is not
		// disconnected; the caller must read and close the entity's stream.
		entity.setContent(conn.getInputStream());
		// -1 when the reply gives no length.
		entity.setContentLength(conn.getContentLength());
		entity.setContentType(conn.getContentType());
		return entity;
	}

	/**
	 * Posts the fields and files as multipart/form-data and returns the reply's text, or "" when
	 * the request fails. Each file goes in a part named after the file without its extension,
	 * e.g. ".../avatar_file0.jpg" in "avatar_file0".
	 */
	public static String postMultipart(String url, Map<String, String> params,
			String[] filePaths) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type",
					"multipart/form-data; boundary=" + BOUNDARY);

			OutputStream out = conn.getOutputStream();
			// params and filePaths must not be null; a null throws NullPointerException, which is
			// not caught below. Values are written as they are, in UTF-8.
			for (Map.Entry<String, String> field : params.entrySet()) {
				out.write(("--" + BOUNDARY + "\r\n"
						+ "Content-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n"
						+ "Content-Type: text/plain; charset=UTF-8\r\n\r\n"
						+ field.getValue() + "\r\n").getBytes("UTF-8"));
			}
			for (String path : filePaths) {
				File file = new File(path);
				String name = file.getName();
				int dot = name.lastIndexOf('.');
				// Only the last extension is dropped, e.g. "photo.v2.jpg" gives part "photo.v2"; a
				// name without a dot is used whole.
				String part = dot < 0 ? name : name.substring(0, dot);
				out.write(("--" + BOUNDARY + "\r\n"
						+ "Content-Disposition: form-data; name=\"" + part
						+ "\"; filename=\"" + name + "\"\r\n"
						+ "Content-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(file);
				try {
					copy(in, out);
				} finally {
					in.close();
				}
				// Ends the file's bytes before the next boundary line.
				out.write("\r\n".getBytes("UTF-8"));
			}
			// The closing boundary has a trailing "--".
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.flush();
			out.close();

			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try {
				copy(in, body);
			} finally {
				in.close();
			}
			return body.toString("UTF-8");
		} catch (IOException e) {
			ErrorLogger.logException(e);
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[4096];
		int len;
		// read gives -1 at the end. It could give 0 only for an empty buffer, which this 4096-byte
		// one never is.
		while ((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
	}

	/**
	 * Saves the picked photo as avatar_file.jpg on external storage, where the upload reads it.
	 */
	public static void saveBitmap(Bitmap bitmap) {
		saveAvatar(bitmap, "avatar_file.jpg");
	}

	/**
	 * Saves one of several photos as avatar_file{index}.jpg on external storage, e.g. index 2
	 * gives avatar_file2.jpg.
	 */
	public static void saveBitmap(Bitmap bitmap, int index) {
		saveAvatar(bitmap, "avatar_file" + index + ".jpg");
	}

	/**
	 * A failed write is only logged; the caller is not told, and any older file with that name
	 * stays.
	 */
	private static void saveAvatar(Bitmap bitmap, String name) {
		try {
			BitmapFileLoader.saveBitmap(bitmap,
					new File(Environment.getExternalStorageDirectory(), name));
		} catch (IOException e) {
			ErrorLogger.logException(e);
		}
	}
}
