/*
 * Asks the server's UserInfo sendcode action to send a verification code to the phone stored on
 * the activity. The work runs on a background thread. The JSON reply becomes a UserEntity that is
 * sent to the Handler with code 200; a connection timeout sends -1 and any other failure sends
 * 500, and both of those are logged.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class SendCodeThread extends Thread {

   private final Handler handler;
   final GetPwdActivity activity;

   SendCodeThread(GetPwdActivity activity, Handler handler) {
      this.activity = activity;
      this.handler = handler;
   }

   @Override
   public void run() {
      try {
         // Form fields: module "UserInfo", action "sendcode", the phone number and terminal "1".
         List<NameValuePair> pageParams = new ArrayList<NameValuePair>();
         pageParams.add(new BasicNameValuePair("m", "UserInfo"));
         pageParams.add(new BasicNameValuePair("a", "sendcode"));
         // activity.phone is read when run() executes, so it must be set before the thread starts.
         pageParams.add(new BasicNameValuePair("phone", activity.phone));
         pageParams.add(new BasicNameValuePair("terminal", "1"));
         HttpEntity entity = HttpUtils.getEntity("http://www.app-server.example/m.php",
               pageParams, 1);
         UserEntity result = new UserEntity();
         // A non-JSON body, or a missing "status" or "info", throws and is reported as 500.
         JSONObject jo = new JSONObject(EntityUtils.toString(entity));
         result.status = jo.getInt("status");
         result.info = jo.getString("info");
         // The UserEntity is placed in obj, where the handler reads status and info.
         Message msg = Message.obtain(handler, 200, result);
         msg.obj = result;
         msg.sendToTarget();
      } catch (ConnectTimeoutException e) {
         // The timeout catch must stay above the general Exception catch, or timeouts would be
         // reported as 500.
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
