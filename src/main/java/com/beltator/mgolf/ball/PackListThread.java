/*
 * Fetches the package list off the main thread with BallDataFetcher.getPackList, sending the
 * caller's request list to a fixed server address. The result map reaches the handler as message
 * 200. A connect timeout becomes -1 and any other exception becomes 500, each being logged, and
 * these match the codes PackListHandler handles.
 */
package com.beltator.mgolf.ball;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

import com.beltator.mgolf.address.BallDataFetcher;
import com.beltator.mgolf.util.ErrorLogger;

class PackListThread extends Thread {
    final GPListActivity activity;
    private final ArrayList list;
    private final Handler handler;

    PackListThread(GPListActivity activity, ArrayList list, Handler handler) {
        this.activity = activity;
        this.list = list;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            BallDataFetcher fetcher = new BallDataFetcher();
            String ip = "http://www.app-server.example/m.php";
            final HashMap resultMap = fetcher
                    .getPackList(ip, this.list, 2);
            Message.obtain(this.handler, 200, resultMap)
                    .sendToTarget();
        } catch (ConnectTimeoutException e) {
            // ConnectTimeoutException is a kind of IOException, so its catch must come first to
            // keep the separate -1 code.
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
