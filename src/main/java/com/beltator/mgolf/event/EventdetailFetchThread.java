/*
 * Loads event details on a background thread through EventDataFetcher using the caller's request
 * parameters, and posts the resulting map to the handler under code 200. A timeout posts -1, any
 * other exception posts 500, and each failure is logged; EventdetailLoadHandler reads these codes.
 */
package com.beltator.mgolf.event;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.EventDataFetcher;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

class EventdetailFetchThread extends Thread {
  private final Handler handler;
  private final ArrayList params;
  final EventdetailActivity activity;

  EventdetailFetchThread(EventdetailActivity activity, ArrayList params, Handler handler) {
    this.activity = activity;
    this.params = params;
    this.handler = handler;
  }

  @Override public void run() {
    try {
      String url = "http://www.sportsapp.example/m.php";
      EventDataFetcher fetch = new EventDataFetcher();
      HashMap<String, Object> detail = fetch.getEventDetail(url, params, 2);
      Message msg = Message.obtain(handler, 200);
      msg.obj = detail;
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
