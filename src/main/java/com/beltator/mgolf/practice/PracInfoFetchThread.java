/*
 * Requests one practice range's details on a background thread and reports to the given handler.
 * It sends code 200 with the parsed map in obj, -1 for a connection timeout, and 500 for any other
 * failure. Each failure is also logged.
 */
package com.beltator.mgolf.practice;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.PracticeParser;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 练球场详细信息数据请求线程
 */
class PracInfoFetchThread extends Thread {
    final PracInfoActivity activity;
    private final ArrayList params;
    private final Handler handler;

    PracInfoFetchThread(PracInfoActivity activity, ArrayList params,
            Handler handler) {
        this.activity = activity;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            PracticeParser p = new PracticeParser();
            // The params list and trailing argument go to the parser unchanged; this thread builds
            // and parses nothing itself.
            HashMap<String, Object> map = p.fetchPracDetail(
                    "http://api.service.example/m.php", params, 2);
            Message msg = Message.obtain(handler, 200);
            msg.obj = map;
            msg.sendToTarget();
        } catch (final ConnectTimeoutException e) {
            Message.obtain(handler, -1).sendToTarget();
            ErrorLogger.logException(e);
        } catch (final IOException e) {
            Message.obtain(handler, 500).sendToTarget();
            ErrorLogger.logException(e);
        }  catch (final Exception e) {
            Message.obtain(handler, 500).sendToTarget();
            ErrorLogger.logException(e);
        }
    }
}
