/*
 * Handles the result of a verification step that returns a UserEntity. It always cancels the
 * progress dialog first. Code 200 with status 1 moves on to activity.resetPassword with the stored
 * phone and password. Any other status shows the server's info, and codes -1 and 500 show timeout
 * and connection failure toasts.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ToastUtil;

class SendCodeFailHandler extends Handler {

   final GetPwdActivity activity;

   SendCodeFailHandler(GetPwdActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // obj is null for -1 and 500 messages; response is only dereferenced inside case 200.
      UserEntity response = (UserEntity) msg.obj;
      // Cancelling before the switch means every outcome, including unknown codes, dismisses the
      // dialog.
      activity.progressDialog.cancel();
      switch (msg.what) {
      case 200:
         if (response.status == 1) {
            // Uses the phone and password already stored on the activity, not values from the
            // reply.
            activity.resetPassword(activity.phone, activity.password);
         } else {
            ToastUtil.show(activity, response.info);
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
