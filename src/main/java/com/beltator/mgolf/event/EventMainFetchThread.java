/*
 * Fetches one page of the event list off the main thread and reports the result to a Handler,
 * which EventMainHandler consumes. The result map from EventDataFetcher.getEventList is sent with
 * what=200. A connect timeout sends -1 and any other failure sends 500, both without an obj, and
 * the exception is then logged.
 */
package com.beltator.mgolf.event;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.EventDataFetcher;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

class EventMainFetchThread extends Thread {
    final EventMainActivity activity;
    private final ArrayList params;
    private final Handler handler;

    EventMainFetchThread(EventMainActivity activity, ArrayList params,
            Handler handler) {
        this.activity = activity;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            EventDataFetcher dataFetcher = new EventDataFetcher();
            HashMap<String, Object> result = dataFetcher.getEventList(
                    "http://www.app-server.example/m.php", params, 2);
            // Message.obtain(handler, what) sets the target, so sendToTarget delivers the message
            // on the handler's own thread.
            Message msg = Message.obtain(handler, 200);
            msg.obj = result;
            msg.sendToTarget();
        } catch (ConnectTimeoutException e) {
            Message msg = Message.obtain(handler, -1);
            msg.sendToTarget();
            ErrorLogger.logException(e);
        } catch (IOException e) {
            Message msg = Message.obtain(handler, 500);
            msg.sendToTarget();
            ErrorLogger.logException(e);
        } catch (Exception e) {
            Message msg = Message.obtain(handler, 500);
            msg.sendToTarget();
            ErrorLogger.logException(e);
        }
    }
}
