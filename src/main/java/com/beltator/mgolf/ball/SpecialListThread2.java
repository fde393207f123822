/*
 * Fetches the special list on a background thread and reports to the given handler by message
 * code. It sends 200 with the result map as obj, -1 on a connection timeout, and 500 on any other
 * exception. Each failure is also passed to ErrorLogger.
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

class SpecialListThread2 extends Thread {

    final SpecialBallFragment fragment;
    private final ArrayList params;
    private final Handler handler;

    SpecialListThread2(SpecialBallFragment specialBallFragment, ArrayList arrayList, Handler handler) {
        this.fragment = specialBallFragment;
        this.params = arrayList;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            BallDataFetcher dataFetcher = new BallDataFetcher();
            // Blocks this thread until BallDataFetcher returns; if it throws, no 200 message is
            // sent.
            HashMap<String, Object> maps = dataFetcher.getSpecialList("http://www.sample-host.example/m.php", this.params, 2);
            Message msg = Message.obtain(this.handler, 200);
            msg.obj = maps;
            msg.sendToTarget();
        } catch (ConnectTimeoutException e) {
            Message msg = Message.obtain(this.handler, -1);
            msg.sendToTarget();
            ErrorLogger.logException(e);
        } catch (IOException e) {
            Message msg = Message.obtain(this.handler, 500);
            msg.sendToTarget();
            ErrorLogger.logException(e);
        } catch (Exception e) {
            Message msg = Message.obtain(this.handler, 500);
            msg.sendToTarget();
            ErrorLogger.logException(e);
        }
    }
}
