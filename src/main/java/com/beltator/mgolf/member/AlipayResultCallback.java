/*
 * Turns the payment result message into a next screen, on the handler's thread. It pulls the
 * status code out of the result, opens OptionScucessOpenMemberActivity with a title and message
 * picked by that code, and finishes the order activity. Only messages with what 1 or 2 are
 * handled. The three branches differ only in their strings and in which extras they attach. All
 * three include the order number held since construction.
 */
package com.beltator.mgolf.member;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.pay.PayResult;

class AlipayResultCallback extends Handler {
   final OrOpenMemberAddActivity activity;
   private final String orderSn;

   AlipayResultCallback(OrOpenMemberAddActivity activity, String orderSn) {
      this.activity = activity;
      this.orderSn = orderSn;
   }

   public void handleMessage(Message message) {
      // PayResult is built before what is checked, so obj must be a String in every message sent
      // here, or the cast throws.
      PayResult payResult = new PayResult((String) message.obj);
      switch (message.what) {
      case 1:
      case 2:
         // Takes the text before the first semicolon and strips the braces and the resultStatus=
         // prefix. For example, resultStatus={9000};memo={} becomes 9000.
         String status = payResult.result.toString().split(";")[0].replace("{", "").replace("}", "")
               .replace("resultStatus=", "");
         // Only this code passes the payment type, rgid, entity, fee count, customer name and
         // mobile along with the order number.
         if(status.equals("9000")) {
            Intent intent = new Intent(this.activity, OptionScucessOpenMemberActivity.class);
            // CLEAR_TOP closes any activities above an existing instance of the target. Calling
            // finish() afterwards keeps back from returning to this order screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("title", "\u652f\u4ed8\u6210\u529f");
            intent.putExtra("sn", this.orderSn);
            intent.putExtra("payment", String.valueOf(this.activity.payType));
            intent.putExtra("from", this.activity.from);
            intent.putExtra("rgid", this.activity.rgid);
            intent.putExtra("message", "\u60a8\u7684\u8ba2\u5355\u53f7(" + this.orderSn + ")\u5df2"
                  + "\u652f\u4ed8\u6210\u529f\uff0c\u8bf7\u5230\u4e2a\u4eba\u4e2d\u5fc3\u7684\u4f1a\u5458\u4e2d\u5fc3\u67e5\u770b\uff01");
            intent.putExtra("pracDistriEntity", this.activity.pracDistriEntity);
            intent.putExtra("feecount", this.activity.feeCount);
            intent.putExtra("cusname", this.activity.cusName);
            intent.putExtra("mobile", this.activity.mobile);
            this.activity.startActivity(intent);
            this.activity.finish();
         } else if(status.equals("4000") || status.equals("4003") || status.equals("4006") || status.equals("6000")) {
            Intent intent = new Intent(this.activity, OptionScucessOpenMemberActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("title", "\u652f\u4ed8\u5931\u8d25");
            intent.putExtra("sn", this.orderSn);
            intent.putExtra("from", this.activity.from);
            intent.putExtra("message", "\u60a8\u7684\u8ba2\u5355\u53f7(" + this.orderSn + ")\u5df2" + "\u652f\u4ed8\u5931\u8d25\u3002");
            this.activity.startActivity(intent);
            this.activity.finish();
         } else {
            Intent intent = new Intent(this.activity, OptionScucessOpenMemberActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("title", "\u652f\u4ed8\u5df2\u53d6\u6d88");
            intent.putExtra("sn", this.orderSn);
            intent.putExtra("from", this.activity.from);
            intent.putExtra("message", "\u60a8\u7684\u8ba2\u5355\u53f7(" + this.orderSn + ")\u5df2" + "\u53d6\u6d88\u652f\u4ed8\u3002");
            this.activity.startActivity(intent);
            this.activity.finish();
         }
         break;
      default:
         break;
      }
   }
}
