/*
 * Fetches the group-voucher list for GroupVouchersMain on a background thread through UserApi and
 * reports to the given Handler. It sends code 200 with the result map, -1 on a connect timeout and
 * 500 on any other exception, logging each failure. The caller supplies both the request
 * parameters and the handler that reads the map.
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
 * 团购券网络线程
 */
class GroupVouchersRequestThread extends Thread {

    final GroupVouchersMain activity;
    private final ArrayList params;
    private final Handler handler;

    /**
     * @param activity ：所属界面
     * @param params   ：请求数据参数
     * @param h        ：回调
     */
    GroupVouchersRequestThread(GroupVouchersMain activity, ArrayList params, Handler h) {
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
        // The timeout catch must stay ahead of IOException, its superclass, or timeouts would be
        // reported as code 500.
        try {
            // 请求地址
            String address = "http://www.service.example/m.php";

            UserApi userApi = new UserApi(activity);
            HashMap<String, Object> map;
            map = userApi.getTuanGouJuanList(address, params, 2);
            // The map is posted exactly as UserApi returned it, with no null check, so the
            // receiving handler sees whatever came back.
            Message.obtain(handler, 200, map).sendToTarget();
        } catch (ConnectTimeoutException cte) {
            // 连接超时
            Message m = Message.obtain(handler, -1);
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
