/*
 * Turns comment-upload outcomes into toasts for AddCommActivity on the handler's thread: code 200
 * carries a status and info map, while codes 0, 500 and -1 show fixed failure, connection-error
 * and timeout messages.
 */
package com.beltator.mgolf.event;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class DealCommentCallback extends Handler {
  final AddCommActivity activity;

  DealCommentCallback(AddCommActivity activity) {
    this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 0:
        ToastUtil.show(activity, "评论失败,请重试");
        break;
      case 200:
        HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
        String status = (String) result.get("status");
        String info = (String) result.get("info");
        // Putting the literal first sends a null status, as from an empty response map, to the
        // info toast instead of throwing; only status "1" also closes the activity.
        if ("1".equals(status)) {
          ToastUtil.show(activity, "评论成功");
          activity.finish();
        } else {
          ToastUtil.show(activity, info);
        }
        break;
      case 500:
        ToastUtil.show(activity, "连接失败！");
        break;
      case -1:
        ToastUtil.show(activity, "连接超时！");
        break;
      default:
        break;
    }
  }
}
