/*
 * Fetches a tag detail in a background thread through BallDataFetcher and forwards the resulting
 * map to the reply Handler with code 200. A connection timeout sends -1, and any other exception
 * sends 500 with no payload; every failure is logged.
 */
package com.beltator.mgolf;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.BallDataFetcher;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

class TagDetailThread extends Thread {
    final BallTagDetailActivity activity;
    private final ArrayList params;
    private final Handler replyHandler;

    TagDetailThread(BallTagDetailActivity activity, ArrayList params,
                    Handler replyHandler) {
        this.activity = activity;
        this.params = params;
        this.replyHandler = replyHandler;
    }

    @Override
    public void run() {
        try {
            //取标签详情
            BallDataFetcher fetcher = new BallDataFetcher();
            HashMap hashMap = fetcher
                    .getBallTagDetail("http://www.service.example/m.php",
                            params, 2);
            Message.obtain(replyHandler, 200, hashMap)
                    .sendToTarget();
        } catch (ConnectTimeoutException e) {
            // Caught before IOException, its supertype, so a timeout keeps its own -1 code; the
            // handler reads msg.obj only for 200.
            Message.obtain(replyHandler, -1).sendToTarget();
            ErrorLogger.logException(e);
        } catch (IOException e) {
            Message.obtain(replyHandler, 500).sendToTarget();
            ErrorLogger.logException(e);
        } catch (Exception e) {
            Message.obtain(replyHandler, 500).sendToTarget();
            ErrorLogger.logException(e);
        }
    }

}
