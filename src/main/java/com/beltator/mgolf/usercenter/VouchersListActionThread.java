/*
 * Sends the caller's request parameters through UserApi.submitRequest on a background thread for
 * VouchersListActivity and posts the outcome to the given handler. Code 200 carries the result map
 * as obj, -1 means a connect timeout, and 500 means an IOException or any other exception. Each
 * failure is also logged.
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

class VouchersListActionThread extends Thread {

    VouchersListActionThread(VouchersListActivity activity, ArrayList requestParams, Handler handler) {
        this.activity = activity;
        this.requestParams = requestParams;
        this.resultHandler = handler;
    }

    final VouchersListActivity activity;
    private final ArrayList requestParams;
    private final Handler resultHandler;

    @Override
    public void run() {
        try {
            UserApi api = new UserApi(activity);
            @SuppressWarnings("rawtypes")
            HashMap result = api.submitRequest("http://www.app-server.example/m.php", requestParams, 2);
            Message msg = Message.obtain(resultHandler, 200);
            msg.obj = result;
            msg.sendToTarget();
        } catch (ConnectTimeoutException cte) {
            Message.obtain(resultHandler, -1).sendToTarget();
            ErrorLogger.logException(cte);
        } catch (IOException ex) {
            Message.obtain(resultHandler, 500).sendToTarget();
            ErrorLogger.logException(ex);
        } catch (Exception ex) {
            Message.obtain(resultHandler, 500).sendToTarget();
            ErrorLogger.logException(ex);
        }
    }

}
