/*
 * Calls UserApi.deleteFriend with the given user id and session key off the main thread, then
 * posts the result map to the handler as code 200. Any exception, pool timeout or otherwise, posts
 * 500 and is logged, so this thread never sends -1.
 */
package com.beltator.mgolf.ball;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ErrorLogger;

import java.util.HashMap;

import org.apache.http.conn.ConnectionPoolTimeoutException;

class FriendQueryThread extends Thread {
    final FriendActivity owner;
    private final Handler replyHandler;
    private final String sessionKey;
    private final String userId;

    FriendQueryThread(FriendActivity owner, String userId,
                      String sessionKey, Handler replyHandler) {
        this.owner = owner;
        this.userId = userId;
        this.sessionKey = sessionKey;
        this.replyHandler = replyHandler;
    }

    @Override
    public void run() {
        UserApi user = new UserApi(owner);
        try {
            HashMap result = user.deleteFriend("http://www.teetime.example/m.php", userId,
                    sessionKey, 2);
            // The handler receives the raw map and reads its "status" key to decide what to show.
            Message msg = Message.obtain(replyHandler, 200);
            msg.obj = result;
            msg.sendToTarget();
        } catch (ConnectionPoolTimeoutException e) {
            Message.obtain(replyHandler, 500).sendToTarget();
            ErrorLogger.logException(e);
        } catch (Exception e) {
            Message.obtain(replyHandler, 500).sendToTarget();
            ErrorLogger.logException(e);
        }
    }
}
