/*
 * Handles the HTTP reply to a feedback submission. It parses the JSON into a map, shows a success
 * toast and closes the activity when status is 1, and otherwise shows the server's info text. On
 * every path it cancels the loading dialog if that dialog is showing.
 */
package com.beltator.mgolf.usercenter;

import java.util.HashMap;

import com.google.gson.Gson;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 反馈意见请求回调
 */
class FeedbackCallback extends AjaxCallBack<String> {

   final FeedbackActivity activity;

   FeedbackCallback(FeedbackActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String t) {
      super.onSuccess(t);
      try {
         Gson gson = new Gson();
         // The TypeToken subclass gives Gson the full HashMap<String, Object> type. Gson turns
         // JSON numbers into Double, which is why status is cast to Double.
         HashMap<String, Object> result = (HashMap<String, Object>) gson.fromJson(t, new FeedbackTypeToken(
               this).getType());
         String info = (String) result.get("info");
         Double status = (Double) result.get("status");
         // The comparison unboxes status, so a missing status throws NullPointerException and
         // falls into the catch below.
         if (status == 1) {
            ToastUtil.show(activity, "您的意见和建议已经反馈！");
            activity.finish();
         } else {
            ToastUtil.show(activity, info);
         }
      } catch (final Exception ex) {
         // Parse errors, wrong value types and a missing field all end here with a generic
         // "network busy" toast.
         ErrorLogger.logException(ex);
         ToastUtil.show(activity, "网络繁忙，请稍后再试！");
      }
      // Done after both the success and error branches, so the dialog closes whatever the reply
      // held.
      if (activity.loadingDialog.isShowing()) {
         activity.loadingDialog.cancel();
      }
   }

   /**
    * Called on transport failure. The reply body is never parsed here, and the same busy toast and
    * dialog cleanup apply.
    */
   @Override
   public void onFailure(Throwable t, int errorNo, String strMsg) {
      super.onFailure(t, errorNo, strMsg);
      ToastUtil.show(activity, "网络繁忙，请稍后再试！");
      if (activity.loadingDialog.isShowing()) {
         activity.loadingDialog.cancel();
      }
   }

}
