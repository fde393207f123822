/*
 * Shows a downloaded ball image in the activity's image view when it receives a message with what
 * 200 and a Bitmap in obj, which is the message ImageDownloadThread sends. The no-argument Handler
 * constructor binds this handler to the looper of the thread that creates it, so it must be
 * created on the main thread to touch views.
 */
package com.beltator.mgolf;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import org.apache.http.HttpStatus;

	class BallImageHandler extends Handler{

		final BallInfoActivity activity;

		BallImageHandler(BallInfoActivity activity) {
			this.activity = activity;
		}

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only 200 is acted on; codes such as 500 reach the empty default and leave the
            // current image unchanged.
            switch (msg.what) {
            case HttpStatus.SC_OK:
                Bitmap bitmap = (Bitmap) msg.obj;
                if (bitmap != null) {
                	activity.ballImage.setImageBitmap(bitmap);
                }
                break;
            default:
            }
        }
    }
