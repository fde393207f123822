/*
 * Downloads an image with an HTTP GET on a background thread, decodes it to a Bitmap and posts it
 * to a Handler with what 200, the shape BallImageHandler expects. A response with any other status
 * is only logged, and exceptions are passed to ErrorLogger.
 */
package com.beltator.mgolf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.LogUtil;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ImageDownloadThread extends Thread{

		final BallInfoActivity activity;
		private final String url;
	    private final Handler handler;

		ImageDownloadThread(BallInfoActivity activity, String url, Handler handler) {
			this.activity = activity;
			this.url = url;
			this.handler = handler;
		}

		@Override
        public void run(){

        	try {
				HttpGet request = new HttpGet(url);
				HttpClient client = new DefaultHttpClient();
				HttpResponse response = client.execute(request);
				// For any status other than 200, no message goes to the handler, so the image view
				// keeps whatever it showed before.
				if (response.getStatusLine().getStatusCode() == 200) {
					HttpEntity entity = response.getEntity();
					InputStream inputStream = null;
					inputStream = entity.getContent();
					// decodeStream returns null when the bytes can't be decoded as an image; the
					// null is still sent, so the receiver has to check for it.
					Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
					Message msg = new Message();
					msg.obj = bitmap;
					msg.what = HttpStatus.SC_OK;
					handler.sendMessage(msg);
					// The stream is closed only after the message is sent; the Bitmap is already
					// fully decoded by then, so closing doesn't affect it.
					inputStream.close();
				}else{
					 LogUtil.log("连接失败---------------->", "连接失败");
				}
			} catch (Exception e) {
				Message.obtain(handler, HttpStatus.SC_INTERNAL_SERVER_ERROR);
	            ErrorLogger.logException(e);
			}
        }
    }
