/*
 * Fetches ball data on a background thread with the given parameters and reports the outcome to
 * the activity's handler as a message code: 200 with the result map in obj, -1 for a connect
 * timeout, and 500 for any other failure, which is also logged.
 */
package com.beltator.mgolf;

import android.os.Message;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

class BallToBuyRequestThread extends Thread {

    final BallToBuyActivity activity;

    private final ArrayList params;

    BallToBuyRequestThread(BallToBuyActivity activity,
            ArrayList params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {

        // ConnectTimeoutException extends IOException, so its catch must come first or timeouts
        // would be reported as 500.
        try {
            HashMap map = new UserApi(activity).getBallSn(
                    "http://www.teetime.example/m.php", params, 2);
            // Message.obtain makes activity.handler the target, so sendToTarget delivers the map
            // on that handler's thread.
            Message msg = Message.obtain(activity.handler, 200);

            msg.obj = map;
            msg.sendToTarget();
        } catch (ConnectTimeoutException e) {
            // 连接超时
            Message msg = Message.obtain(activity.handler, -1);
            msg.sendToTarget();
            ErrorLogger.logException(e);
        } catch (IOException ioJE) {
            // IO异常(网络关闭)
            Message msg = Message.obtain(activity.handler, 500);
            msg.sendToTarget();
            ErrorLogger.logException(ioJE);
        } catch (Exception e) {
            // 服务器内部错误
            Message msg = Message.obtain(activity.handler, 500);
            msg.sendToTarget();
            ErrorLogger.logException(e);
        }

    }
}
