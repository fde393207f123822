/*
 * Fetches ball details for the given request parameters through BallDataFetcher on a background
 * thread and reports the outcome to a Handler, so the owning activity can update its UI on the
 * handler's thread. Success sends what 200 with the returned HashMap in obj. A connect timeout
 * sends what -1, and any other failure sends what 500, both with obj left null. Each failure is
 * also passed to ErrorLogger.
 */
package com.beltator.mgolf;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.BallDataFetcher;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpStatus;
import org.apache.http.conn.ConnectTimeoutException;

class BallInfoRequestThread2 extends Thread {

	final BallInfoActivity activity;
	
	/**
	 * Raw list of request parameters, handed unchanged to getBallInfo on each run.
	 */
	private final ArrayList params;
	
	private final Handler handler;
	
	BallInfoRequestThread2(BallInfoActivity activity, ArrayList params, Handler handler) {
		this.activity = activity;
		this.params = params;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		BallDataFetcher fetcher = null;
		try {
			fetcher = new BallDataFetcher();
			
			final HashMap returnVals = fetcher.getBallInfo("http://www.teetime.example/m.php" , params , 2);
            
            // 从服务端返回结果后，需要更新主界面的UI，我们会发送一个message。
            final Message msg = Message.obtain(handler,
                    HttpStatus.SC_OK);
            // 我们把通过http连接取到的数据，放到msg.obj中，从而可以交给Handler处理。
            msg.obj = returnVals;
            msg.sendToTarget();
            
		} catch (ConnectTimeoutException e) {
            // 通过http连接取数据时，连接超时
            Message.obtain(handler, -1)
                    .sendToTarget();
            ErrorLogger.logException(e);
            // 发生了其它异常
        } catch (final IOException e) {
            // ConnectTimeoutException is a subclass of IOException, so its catch has to stay
            // before this one; a timeout is the only failure reported as -1.
            Message.obtain(handler, HttpStatus.SC_INTERNAL_SERVER_ERROR)
                    .sendToTarget();
            ErrorLogger.logException(e);
		} catch (Exception e) {
			// Any other exception, such as a runtime error inside the fetcher, is reported the
			// same way as an I/O failure.
			Message.obtain(handler, HttpStatus.SC_INTERNAL_SERVER_ERROR)
	                .sendToTarget();
			ErrorLogger.logException(e);
		}
	}
}
