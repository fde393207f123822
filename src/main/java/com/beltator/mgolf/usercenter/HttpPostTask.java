/*
 * Worker thread that posts params through UserApi.fetchUserEntity and reports to the handler with
 * a code in what. Code 200 carries the result map in obj, -1 means a connection timeout, and 500
 * means any other failure; failures are logged.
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

class HttpPostTask extends Thread
{
    public void run()
    {
        try
        {
            UserApi mUserApi = new UserApi(activity);
            HashMap map = mUserApi.fetchUserEntity("http://www.api-host.example/m.php", params, 2);
            Message message = Message.obtain(handler, 200);
            message.obj = map;
            message.sendToTarget();
        }
        catch(ConnectTimeoutException e)
        {
            Message.obtain(handler, -1).sendToTarget();
            ErrorLogger.logException(e);
        }
        catch(IOException e)
        {
            // Failure messages carry no obj, so a receiver must not read a map from them.
            Message.obtain(handler, 500).sendToTarget();
            ErrorLogger.logException(e);
        }
        catch(Exception e)
        {
            Message.obtain(handler, 500).sendToTarget();
            ErrorLogger.logException(e);
        }
    }

    HttpPostTask(OrPreferBuyAddActivity activity, ArrayList params, Handler handler)
    {
        this.activity = activity;
        this.params = params;
        this.handler = handler;
    }
    final OrPreferBuyAddActivity activity;
    private final ArrayList params;
    private final Handler handler;
}
