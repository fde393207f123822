/*
 * Requests the practice range list on a background thread and reports to the given handler with
 * the codes the list handler expects. It sends 200 with the parsed map as obj, -1 when the
 * connection times out, and 500 for other I/O or unexpected errors. Each failure is logged.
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
 * 练球场数据请求线程
 */
class PracticeListFetchThread extends Thread {
    final PracticeListAcitivity activity;
    private final ArrayList params;
    private final Handler handler;

    PracticeListFetchThread(PracticeListAcitivity acitivity, ArrayList params,
            Handler handler) {
        this.activity = acitivity;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            PracticeParser p = new PracticeParser();
            HashMap<String, Object> map = p.fetchPracList(
                    "http://api.service.example/m.php", params, 1);
            // obtain with an obj argument sets what and obj in one call before the message is
            // queued.
            Message.obtain(handler, 200, map).sendToTarget();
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
