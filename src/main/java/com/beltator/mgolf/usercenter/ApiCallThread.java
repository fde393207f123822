/*
 * Sends one address save request on a background thread and reports the result to a Handler as a
 * message code: 200 with the result map in obj, -1 on a connection timeout, 500 on any other
 * failure. The caller gives a mode, the UserApi client, credentials, six address fields and the
 * Handler, then starts the thread. Mode 1 sends the id of the address entity held by
 * owner.activity, and mode 2 sends an empty id.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ErrorLogger;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

class ApiCallThread extends Thread {

   /**
    * Read only in mode 1, to reach the entity whose id goes with the update.
    */
   final AddressSaveClickListener owner;
   private final int mode;
   private final String account;
   private final String secret;
   private final String extra1;
   private final String extra2;
   private final String extra3;
   private final String extra4;
   private final String extra5;
   private final String extra6;
   private final Handler handler;
   private final UserApi client;

   ApiCallThread(AddressSaveClickListener owner, int mode, UserApi client, String account, String secret,
         String extra1, String extra2, String extra3, String extra4, String extra5, String extra6,
         Handler handler) {
      this.owner = owner;
      this.mode = mode;
      this.client = client;
      this.account = account;
      this.secret = secret;
      this.extra1 = extra1;
      this.extra2 = extra2;
      this.extra3 = extra3;
      this.extra4 = extra4;
      this.extra5 = extra5;
      this.extra6 = extra6;
      this.handler = handler;
   }

   @Override
   public void run() {
      HashMap result = null;
      try {
         switch (this.mode) {
         case 1:
            // Appending "" turns the id into a string; for example, id 42 becomes "42".
            String addressId = owner.activity.entity.getId() + "";
            result = client.updateAddress("http://www.app-server.example/m.php",
                  "", account, secret, client.getUserId(), addressId, extra1, extra2,
                  extra3, extra4, extra5, extra6, "1", 2);
            break;
         case 2:
            result = client.updateAddress("http://www.app-server.example/m.php",
                  "", account, secret, client.getUserId(), "", extra1, extra2, extra3,
                  extra4, extra5, extra6, "1", 2);
            break;
         // Any other mode makes no request, so result stays null and a 200 message with a null obj
         // is still sent.
         default:
            break;
         }
         Message msg = Message.obtain(handler, 200);
         msg.obj = result;
         msg.sendToTarget();
      } catch (ConnectTimeoutException e) {
         // ConnectTimeoutException is a subclass of IOException, so this catch must come before
         // the IOException one or the code does not compile.
         Message msg = Message.obtain(handler, -1);
         msg.sendToTarget();
         ErrorLogger.logException(e);
      } catch (IOException ex) {
         Message msg = Message.obtain(handler, 500);
         msg.sendToTarget();
         ErrorLogger.logException(ex);
      } catch (Exception ex) {
         // Runtime failures, such as a null entity in mode 1, also end up as code 500.
         Message msg = Message.obtain(handler, 500);
         msg.sendToTarget();
         ErrorLogger.logException(ex);
      }
   }
}
