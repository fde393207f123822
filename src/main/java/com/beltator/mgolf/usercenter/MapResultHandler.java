/*
 * Turns result messages carrying a map of strings, like the one SimpleApiThread sends, into
 * toasts. Code 200 shows the server's info text, -1 shows a timeout message, and 500 shows a
 * connection failure message.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class MapResultHandler extends Handler {

   final GetPwdActivity activity;

   MapResultHandler(GetPwdActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      @SuppressWarnings("unchecked")
      HashMap<String, String> response = (HashMap<String, String>) msg.obj;
      String status = null;
      String info = null;
      // 超时或失败的消息不带结果
      if (response != null) {
         // Timeout and failure messages leave obj null, so status and info stay null for those
         // codes.
         status = response.get("status");
         info = response.get("info");
      }
      switch (msg.what) {
      case 200:
         // The server's info text is shown whether status is "1" or not; status only picks the
         // branch.
         if (response.get("status").equals("1")) {
            ToastUtil.show(activity, info);
         } else {
            ToastUtil.show(activity, info);
         }
         break;
      case -1:
         ToastUtil.show(activity, "连接超时，请重试！");
         break;
      case 500:
         ToastUtil.show(activity, "连接失败！");
         break;
      default:
         break;
      }
   }
}
