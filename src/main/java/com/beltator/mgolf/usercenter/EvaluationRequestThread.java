/*
 * Performs an evaluation-list request on its own thread and reports the outcome to a Handler as a
 * message code. It sends 200 with the parsed map, -1 for a connect timeout and 500 for any other
 * exception, logging each failure. The params list is sent as given, so the caller builds the
 * name-value pairs.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.ProParser;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 评价网络线程
 */
class EvaluationRequestThread extends Thread {
    final GroupVouchersNoUse activity;
    private final ArrayList params;
    private final Handler handler;

    /**
     * @param activity : 所属界面
     * @param params   : 请求数据参数
     * @param h        ：回调
     */
    EvaluationRequestThread(GroupVouchersNoUse activity, ArrayList params, Handler h) {
        super();
        this.activity = activity;
        this.params = params;
        this.handler = h;
    }

    /**
     * 异步线程
     */
    @Override
    public void run() {
        // ConnectTimeoutException is an IOException subclass, so its catch must stay first;
        // reversed, timeouts would arrive as code 500.
        try {
            // 请求地址
            String address = "http://www.service.example/m.php";
            // 获取数据
            HashMap<String, Object> map;
            ProParser proParser = new ProParser();
            map = proParser.fetchEvaproList(address, params, 2);
            // The map is posted as returned, without a null check, and a receiver such as
            // EvaluationHandler reads status and info from it.
            Message.obtain(handler, 200, map).sendToTarget();
        } catch (ConnectTimeoutException cte) {
            // 连接超时
            Message m = Message
                    .obtain(handler, -1);
            m.sendToTarget();
            ErrorLogger.logException(cte);
        } catch (IOException ioe) {
            // 获取数据错误
            Message m1 = Message
                    .obtain(handler, 500);
            m1.sendToTarget();
            ErrorLogger.logException(ioe);
        } catch (Exception e) {
            // 获取数据错误
            Message m1 = Message
                    .obtain(handler, 500);
            m1.sendToTarget();
            ErrorLogger.logException(e);
        }
    }
}
