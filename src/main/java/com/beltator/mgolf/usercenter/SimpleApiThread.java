/*
 * Posts a list of form parameters built by the caller on a background thread. It reduces the JSON
 * reply to a map of two strings, "status" and "info", and sends that map to the Handler with code
 * 200. A connection timeout sends -1 and any other failure sends 500, with no obj in either case.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class SimpleApiThread extends Thread {
   /**
    * A raw list of form parameters that is passed unchanged to HttpUtils.getEntity, so the caller
    * decides the module and action.
    */
   private final ArrayList params;
   private final Handler handler;
   final GetPwdActivity activity;

   SimpleApiThread(GetPwdActivity activity, ArrayList params, Handler handler) {
      this.activity = activity;
      this.params = params;
      this.handler = handler;
   }

   @Override
   public void run() {
      try {
         HttpEntity entity = HttpUtils.getEntity("http://www.app-server.example/m.php",
               params, 1);
         String responseBody = EntityUtils.toString(entity);
         JSONObject jo = new JSONObject(responseBody);
         // getInt throws if "status" is missing or not numeric, and that reaches the 500 path.
         Integer status = jo.getInt("status");
         String info = jo.getString("info");
         HashMap<String, String> result = new HashMap<String, String>();
         // status is stored as text, for example 1 becomes "1", which is the form MapResultHandler
         // compares against.
         result.put("status", status.toString());
         result.put("info", info);
         Message msg = Message.obtain(handler, 200, result);
         msg.sendToTarget();
      } catch (ConnectTimeoutException e) {
         // Timeout and failure messages carry no map, so handlers must check obj for null before
         // using it.
         Message msg = Message.obtain(handler, -1);
         msg.sendToTarget();
         ErrorLogger.logException(e);
      } catch (Exception ex) {
         Message msg = Message.obtain(handler, 500);
         msg.sendToTarget();
         ErrorLogger.logException(ex);
      }
   }
}
