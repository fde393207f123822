/*
 * Background thread that sends a comment as a multipart post and passes the outcome to a Handler:
 * the server's status and info strings go under code 200, and any exception is logged and reported
 * as code 500. The post blocks, so run it through start().
 */
package com.beltator.mgolf.event;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class EventCommentUploadTask extends Thread {
  private final Map params;
  private final Handler handler;
  private final String[] values;
  final AddCommActivity activity;

  EventCommentUploadTask(AddCommActivity activity, Map params, String[] values, Handler handler) {
    this.activity = activity;
    this.params = params;
    this.values = values;
    this.handler = handler;
  }

  @Override public void run() {
    try {
      String result = HttpUtils.postMultipart("http://www.sportsapp.example/m.php", params, values);
      String status, info;
      HashMap<String, Object> map = new HashMap<String, Object>();
      // An empty reply is still reported as code 200, with an empty map in which status and info
      // are absent.
      if (!"".equals(result)) {
        JSONObject json = new JSONObject(result);
        // If either key is missing, getString throws and the caller gets code 500 instead of a
        // partial map.
        status = json.getString("status");
        info = json.getString("info");
        map.put("status", status);
        map.put("info", info);
      }
      Message msg = Message.obtain(handler, 200);
      msg.obj = map;
      msg.sendToTarget();
    } catch (Exception e) {
      Message.obtain(handler, 500).sendToTarget();
      ErrorLogger.logException(e);
    }
  }
}
