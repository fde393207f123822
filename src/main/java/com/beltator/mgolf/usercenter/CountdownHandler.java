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
      if (msg.what == 1) {
         int countdown = msg.arg1;
         if (countdown == 0) {
            activity.countdownButton.setText("重新获取");
            activity.countdownButton.setClickable(true);
            activity.countdownButton
                  .setBackground(activity.getResources().getDrawable(R.drawable.bt_green_yuan_all_selector));
         } else {
            activity.countdownButton.setText(countdown + "秒");
         }
      }
   }

}
