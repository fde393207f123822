/*
 * Fetches the friends list through UserApi.getFriendsList off the main thread, using the caller's
 * parameters, and posts the outcome to the handler. It sends 200 with the result map as obj, -1 on
 * a connect timeout, and 500 for other I/O or unexpected errors. Each failure is logged through
 * ErrorLogger.
 */
package com.beltator.mgolf.ball;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

class FriendRequestThread extends Thread {
    final FriendActivity owner;
    private final ArrayList requestParams;
    private final Handler replyHandler;

    FriendRequestThread(FriendActivity owner,
                        ArrayList requestParams, Handler replyHandler) {
        this.owner = owner;
        this.requestParams = requestParams;
        this.replyHandler = replyHandler;
    }

    @Override
    public void run() {
        try {
            // UserApi is built inside the try, so a failure while constructing it is reported as
            // 500 like any other error.
            UserApi user = new UserApi(owner);
            HashMap bundle = user
                    .getFriendsList("http://www.teetime.example/m.php", this.requestParams,
                            2);
            // The three-argument obtain sets obj directly, which has the same effect as assigning
            // msg.obj before sending.
            Message.obtain(this.replyHandler, 200, bundle)
                    .sendToTarget();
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
