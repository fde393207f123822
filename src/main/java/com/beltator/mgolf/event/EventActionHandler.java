/*
 * Shows the result of joining an event in EventdetailActivity, on the handler's thread. Code 200
 * carries an integer status with info text; status 1 goes to showSuccess and any other value to a
 * toast.
 */
package com.beltator.mgolf.event;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class EventActionHandler extends Handler {
  final EventdetailActivity activity;

  EventActionHandler(EventdetailActivity activity) {
    this.activity = activity;
  }

  @SuppressWarnings("unchecked") @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 200:
        HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
        // The cast needs the Integer status that EventJoinThread stores; a String here would throw
        // ClassCastException.
        int status = (Integer) result.get("status");
        String info = (String) result.get("info");
        if (status == 1) {
          activity.showSuccess(info);
        } else {
          ToastUtil.show(activity, info);
        }
        break;
      // 500 and -1 match EventJoinThread's error and timeout codes.
      case 500:
        ToastUtil.show(activity, "未连接上！");
        break;
      case -1:
        ToastUtil.show(activity, "连接超时！");
        break;
      default:
        break;
    }
  }
}
