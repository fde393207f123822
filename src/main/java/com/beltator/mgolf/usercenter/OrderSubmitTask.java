/*
 * Worker thread that submits the order with UserApi.getOrderSn and posts the outcome with the
 * codes OrderSubmitCallback switches on. It sends 200 with the result map, -1 for a connection
 * timeout, and 500 for any other exception; failures are logged.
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

class OrderSubmitTask extends Thread
{
    public void run()
    {
        UserApi mUserApi;
        try
        {
            mUserApi = new UserApi(activity);
            // The returned map must carry the status, info and sn keys for the callback.
            HashMap hashMap = mUserApi.getOrderSn("http://www.api-host.example/m.php", params, 2);
            Message msg = Message.obtain(handler, 200);
            msg.obj = hashMap;
            msg.sendToTarget();
        }
        catch(ConnectTimeoutException e)
        {
            Message.obtain(handler, -1).sendToTarget();
            ErrorLogger.logException(e);
        }
        catch(IOException e)
        {
            Message.obtain(handler, 500).sendToTarget();
            ErrorLogger.logException(e);
        }
        catch(Exception e)
        {
            Message.obtain(handler, 500).sendToTarget();
            ErrorLogger.logException(e);
        }
    }

    OrderSubmitTask(OrPreferBuyAddActivity activity, ArrayList params, Handler handler)
    {
        this.activity = activity;
        this.params = params;
        this.handler = handler;
    }

    final OrPreferBuyAddActivity activity;
    private final ArrayList params;
    private final Handler handler;
}
