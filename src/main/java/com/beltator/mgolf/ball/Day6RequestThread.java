/*
 * Runs the sixth-day list request off the main thread and posts the outcome to the given handler.
 * It sends 200 with the result map as obj, -1 for a connect timeout, and 500 for any other
 * exception. Every failure is logged through ErrorLogger, and the thread never touches views
 * directly.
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

class Day6RequestThread extends Thread {
    final SpecialDay6Fragment owner;
    private final Handler replyHandler;
    private final ArrayList requestParams;

    Day6RequestThread(SpecialDay6Fragment owner, ArrayList requestParams, Handler replyHandler) {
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
            // The message is queued on the handler's looper, so Day6ResultHandler handles it on
            // the thread that created it, which is the main thread here.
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
