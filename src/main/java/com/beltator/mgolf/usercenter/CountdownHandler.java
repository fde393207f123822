/*
 * Runs on the thread that owns its Looper and updates the get-code button from countdown messages
 * with what 1. A zero count makes the button usable again and restores its background.
 */
package com.beltator.mgolf.usercenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.R;

class CountdownHandler extends Handler {

   final GetPwdActivity activity;

   CountdownHandler(GetPwdActivity activity) {
      this.activity = activity;
   }

   @SuppressLint("NewApi")
   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Messages with any other what value are ignored.
      if (msg.what == 1) {
         int countdown = msg.arg1;
         // arg1 holds the seconds left, for example 59 shows "59秒". Zero is the last value
         // CountdownThread sends.
         if (countdown == 0) {
            activity.checkNumButton.setText("重新获取");
            activity.checkNumButton.setClickable(true);
            activity.checkNumButton
                  .setBackground(activity.getResources().getDrawable(R.drawable.bt_green_yuan_all_selector));
         } else {
            activity.checkNumButton.setText(countdown + "秒");
         }
      }
   }

}
