/*
 * Fetches one page of event comments with ProParser, using the given request parameters, on a
 * background thread and reports the outcome to the handler. A result map is sent as what=200 with
 * the map as obj. A connect timeout becomes -1, and any other IOException or exception becomes
 * 500. Every failure is also passed to ErrorLogger.
 */
package com.beltator.mgolf.tiyan;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.ProParser;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

class EvaproThread extends Thread
{
    final TiYanEventdetailActivity activity;
    private final Handler handler;
    private final ArrayList params;

    EvaproThread(TiYanEventdetailActivity activity, ArrayList params, Handler handler)
    {
        this.activity = activity;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        try
        {
            ProParser pp = new ProParser();
            final HashMap<String, Object> map = pp.fetchEvaproList("http://www.mobile-api.example/m.php", params, 2);
            final Message message = Message.obtain(handler, 200, map);
            message.sendToTarget();
        }
        catch ( final ConnectTimeoutException e )
        { // 连接超时
            final Message message = Message.obtain(handler, -1);
            message.sendToTarget();
            ErrorLogger.logException(e);
        }
        catch ( final IOException e )
        { // 服务器未接上
            final Message message = Message.obtain(handler, 500);
            message.sendToTarget();
            ErrorLogger.logException(e);
        }
        catch ( final Exception e )
        {
            final Message ms = Message.obtain(handler, 500);
            ms.sendToTarget();
            ErrorLogger.logException(e);
        }
    }
}
