/*
 * Sends an add-friend request off the main thread and reports back through the given handler. The
 * url field is passed to UserApi.addFriend together with the current user id. The result map goes
 * out as message 200, a connect timeout as -1 and any other failure as 500, and each exception is
 * logged.
 */
package com.beltator.mgolf.ball;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ErrorLogger;

class FriendRequestThread2 extends Thread {
    final FriendActivity activity;
    private final String url;
    private final Handler handler;

    FriendRequestThread2(FriendActivity activity, String url, Handler handler) {
        this.activity = activity;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            String serveraddress = "http://www.app-server.example/m.php";
            UserApi userApi = new UserApi(this.activity);
            final HashMap result = userApi
                    .addFriend(serveraddress, userApi.getUserId(), this.url, 2);
            // The handler receives the result map unchanged in msg.obj, and FriendHandler reads
            // status and info from it.
            Message.obtain(this.handler, 200, result).sendToTarget();
        } catch (ConnectTimeoutException e) {
            Message.obtain(this.handler, -1).sendToTarget();
            ErrorLogger.logException(e);
        } catch (IOException e) {
            Message.obtain(this.handler, 500).sendToTarget();
            ErrorLogger.logException(e);
        } catch (Exception e) {
            Message.obtain(this.handler, 500).sendToTarget();
            ErrorLogger.logException(e);
        }
    }
}
