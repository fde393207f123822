/*
 * Posts order parameters through UserApi.getBallSn on a background thread and reports the outcome
 * to a handler with the codes OrderPayHandler switches on: 200 with the result map, -1 on a
 * connect timeout, 500 on any other failure. Only the 200 message carries data, and no exception
 * escapes run.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 获取订单号线程
 */
class DataPostThread extends Thread {

    private final ArrayList params;// 参数

    private final Handler handler;

    private final OrBallGPAddActivity activity;

    DataPostThread(OrBallGPAddActivity activity, ArrayList params, Handler handler) {
        this.activity = activity;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg;
        try {
            UserApi api = new UserApi(activity);
            HashMap result = api.getBallSn("http://www.service-host.example/m.php", params, 2);
            msg = Message.obtain(handler, 200);
            msg.obj = result;
            msg.sendToTarget();
        } catch (ConnectTimeoutException e) {
            Message.obtain(handler, -1).sendToTarget();
            ErrorLogger.logException(e);
        } catch (IOException e) {
            Message.obtain(handler, 500).sendToTarget();
            ErrorLogger.logException(e);
        } catch (Exception e) {
            Message.obtain(handler, 500).sendToTarget();
            ErrorLogger.logException(e);
        }
    }
}
