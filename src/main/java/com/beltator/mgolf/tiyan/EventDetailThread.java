/*
 * Fetches one event's details through EventDataFetcher, using the given request parameters, on a
 * background thread and posts the outcome to the handler. On success it sends what=200 with the
 * result map as obj. A connect timeout sends -1, and any other IOException or exception sends 500,
 * each also logged through ErrorLogger.
 */
package com.beltator.mgolf.tiyan;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.EventDataFetcher;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

class EventDetailThread extends Thread
{

    final TiYanEventdetailActivity activity;

    private final Handler handler;
    private final ArrayList params;

    EventDetailThread(TiYanEventdetailActivity activity, ArrayList params, Handler handler)
    {
        this.activity = activity;
        this.params = params;
        this.handler = handler;
    };

    @Override
    public void run()
    {
        try
        {
            EventDataFetcher parser = new EventDataFetcher();
            HashMap<String, Object> map = parser.getEventDetail("http://www.mobile-api.example/m.php", params, 2);
            // Setting obj after obtain has the same effect as passing the map to obtain directly.
            Message message = Message.obtain(handler, 200);
            message.obj = map;
            message.sendToTarget();
        }
        catch ( ConnectTimeoutException e )
        { // 连接超时
            Message.obtain(handler, -1).sendToTarget();
            ErrorLogger.logException(e);
        }
        catch ( IOException e )
        { // 服务器未接上
            Message.obtain(handler, 500).sendToTarget();
            ErrorLogger.logException(e);
        }
        catch ( Exception e )
        {
            Message.obtain(handler, 500).sendToTarget();
            ErrorLogger.logException(e);
        }
    };

}
