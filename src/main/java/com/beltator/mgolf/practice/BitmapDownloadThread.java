/*
 * Fetches an image over HTTP on a background thread and decodes it into a Bitmap. On success it
 * hands the bitmap to the caller's Handler as message code 200, with the bitmap in obj. A non-OK
 * response is only logged, and exceptions go to the error logger.
 */
package com.beltator.mgolf.practice;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.LogUtil;

import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * download bitmap thread
 */
class BitmapDownloadThread extends Thread {
    final PracInfoActivity activity;
    private final String url;
    private final Handler handler;

    BitmapDownloadThread(PracInfoActivity activity, String url, Handler handler) {
        this.activity = activity;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            HttpGet get = new HttpGet(url);
            HttpClient client = new DefaultHttpClient();
            HttpResponse response = client.execute(get);
            // Only a 200 status is decoded; any other status sends no message, so the handler
            // hears nothing for that request.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                InputStream is = response.getEntity().getContent();
                // decodeStream returns null when the bytes are not a decodable image, so obj can
                // be null even with code 200.
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                Message msg = new Message();
                msg.obj = bitmap;
                msg.what = 200;
                handler.sendMessage(msg);
                is.close();
            } else {
                LogUtil.log("连接失败---------------->", "连接失败");
            }
        } catch (Exception e) {
            Message.obtain(handler, 500);
            ErrorLogger.logException(e);
        }
    }
}
