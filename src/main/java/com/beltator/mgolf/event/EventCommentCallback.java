/*
 * Reacts to comment-upload results for AddCommActivity on the handler's thread. On status "1" it
 * broadcasts an intent whose action is AddCommActivity's simple name, the action
 * EventdetailReceiver compares against, then shows a success toast and opens EventdetailActivity
 * for the event id from the "proid" extra. Other codes map to failure, connection and timeout
 * toasts.
 */
package com.beltator.mgolf.event;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.event.EventEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class EventCommentCallback extends Handler {
  final AddCommActivity activity;

  EventCommentCallback(AddCommActivity activity) {
    this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 200:
        HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
        String status = (String) map.get("status");
        String info = (String) map.get("info");
        if ("1".equals(status)) {
          Intent i = new Intent(AddCommActivity.class.getSimpleName());
          activity.sendBroadcast(i);
          ToastUtil.show(activity, "评论成功");
          Intent i1 = new Intent(activity, EventdetailActivity.class);
          EventEntity en = new EventEntity();
          // proid must be a decimal integer string; a missing or non-numeric extra throws
          // NumberFormatException here.
          en.setId(Integer.parseInt(activity.getIntent().getStringExtra("proid")));
          i1.putExtra("event", en);
          activity.startActivity(i1);
        } else {
          ToastUtil.show(activity, info);
        }

        break;
      case 500:
        ToastUtil.show(activity, "连接失败！");
        break;
      case 0:
        ToastUtil.show(activity, "评论失败,请重试");
        break;
      case -1:
        ToastUtil.show(activity, "连接超时！");
        break;
      default:
        break;
    }
  }
}
