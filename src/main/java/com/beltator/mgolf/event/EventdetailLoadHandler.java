/*
 * Applies fetched event details to EventdetailActivity on the handler's thread. With status "1" it
 * stores the eventdetail entity and calls showDetail, otherwise it toasts the server's info; codes
 * 500 and -1 toast connection and timeout errors.
 */
package com.beltator.mgolf.event;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.event.EventDetailEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class EventdetailLoadHandler extends Handler {
  final EventdetailActivity activity;

  EventdetailLoadHandler(EventdetailActivity activity) {
    this.activity = activity;
  }

  @SuppressWarnings("unchecked") @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 200:
        HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
        String status = (String) result.get("status");
        String info = (String) result.get("info");
        if (status.equals("1")) {
          activity.detail = (EventDetailEntity) result.get("eventdetail");
          // Only a null detail reaches the no-data toast, because an EventDetailEntity is never
          // equal to the empty string.
          if (null != activity.detail && !"".equals(activity.detail)) {
            activity.showDetail();
          } else {
            ToastUtil.show(activity, "暂无数据");
          }
        } else {
          ToastUtil.show(activity, info);
        }
        break;
      case 500:
        ToastUtil.show(activity, "未连接上！");
        break;
      case -1:
        ToastUtil.show(activity, "连接超时！");
        break;
      default:
        break;
    }
    // Runs after every message, unknown codes included, so the loading dialog closes whatever the
    // outcome.
    activity.loadingDialog.cancel();
  }
}
