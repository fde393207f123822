/*
 * Runs the fifth-day list request off the main thread and reports the outcome to the handler it
 * was given. It sends code 200 with the fetcher's result map in obj, -1 on a connect timeout, and
 * 500 on any other failure. The handler decides what the screen shows, and the thread touches no
 * views. Each failure is also passed to ErrorLogger.
 */
package com.beltator.mgolf.ball;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.BallDataFetcher;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

class Day5RequestThread extends Thread {
    final SpecialDay5Fragment owner;
    private final Handler replyHandler;
    private final ArrayList requestParams;

    Day5RequestThread(SpecialDay5Fragment owner, ArrayList requestParams, Handler replyHandler) {
        this.owner = owner;
        this.requestParams = requestParams;
        this.replyHandler = replyHandler;
    }

    @Override
    public void run() {
        try {
            BallDataFetcher dataFetcher = new BallDataFetcher();
            HashMap result = dataFetcher
                    .getSpecialList("http://www.teetime.example/m.php", this.requestParams,
                            2);
            // Message.obtain takes a pooled message bound to the handler. sendToTarget queues it
            // on that handler's looper, so the result is processed on the thread that created the
            // handler.
            Message msg = Message.obtain(this.replyHandler,
                    200);
            msg.obj = result;
            msg.sendToTarget();
        } catch (ConnectTimeoutException e) {
            Message.obtain(this.replyHandler, -1)
                    .sendToTarget();
            ErrorLogger.logException(e);
        } catch (IOException e) {
            Message.obtain(this.replyHandler, 500)
                    .sendToTarget();
            ErrorLogger.logException(e);
        } catch (Exception e) {
            Message.obtain(this.replyHandler, 500)
                    .sendToTarget();
            ErrorLogger.logException(e);
        }
    }
}
