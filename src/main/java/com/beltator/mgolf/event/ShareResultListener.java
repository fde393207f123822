/*
 * Reports the outcome of a social share from EventdetailActivity as toasts: a failure shows the
 * share_fail string whatever the error key, a success shows share_sucess, and a cancel shows
 * nothing.
 */
package com.beltator.mgolf.event;

import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.beltator.mgolf.R;
import com.beltator.mgolf.util.ToastUtil;

class ShareResultListener implements FrontiaSocialShareListener {
  final EventdetailActivity activity;

  ShareResultListener(EventdetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onCancel() {
  }

  @Override public void onFailure(int key, String error) {
    ToastUtil.show(activity, activity.getString(R.string.share_fail));
  }

  @Override public void onSuccess() {
    ToastUtil.show(activity, activity.getString(R.string.share_sucess));
  }
}
