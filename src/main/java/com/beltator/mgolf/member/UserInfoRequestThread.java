/*
 * Fetches the user entity through UserApi on a background thread and reports the outcome to the
 * handler as a message code. The codes are 200 with the resulting map in obj, -1 for a connect
 * timeout, and 500 for any other failure. Every failure is also passed to ErrorLogger.
 */
package com.beltator.mgolf.member;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

class UserInfoRequestThread extends Thread {
   final OrOpenMemberAddActivity activity;
   private final Handler handler;
   private final ArrayList list;

   UserInfoRequestThread(OrOpenMemberAddActivity activity, ArrayList list, Handler handler) {
      this.activity = activity;
      this.list = list;
      this.handler = handler;
   }

   public void run() {
      try {
         if(false) {
            throw new ConnectTimeoutException();
         } else {
            UserApi api = new UserApi(this.activity);
            HashMap result = api.fetchUserEntity("http://www.fairway-club.example/m.php", this.list, 2);
            // Obtaining the message with the handler sets its target, so sendToTarget delivers it
            // on the handler's thread.
            Message message = Message.obtain(this.handler, 200);
            message.obj = result;
            message.sendToTarget();
         }
      } catch (ConnectTimeoutException e) {
         Message.obtain(this.handler, -1).sendToTarget();
         ErrorLogger.logException(e);
      } catch (IOException e) {
         Message.obtain(this.handler, 500).sendToTarget();
         ErrorLogger.logException(e);
      } catch (Exception e) {
         Message.obtain(this.handler, 500).sendToTarget();
         ErrorLogger.logException(e);
      }

   }
}
