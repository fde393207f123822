/*
 * Checks the entered phone number and network access before asking for a verification code, and
 * shows a toast for the first check that fails.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;

import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

/**
 * 获取验证码 点击事件绑定
 * 
 *
 */
class GetCodeClickListener implements View.OnClickListener {
   final GetPwdActivity activity;

   GetCodeClickListener(GetPwdActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      String phone = activity.phoneEdit.getText().toString();
      if (StringUtils.isEmpty(phone)) {
         ToastUtil.show(activity, "请输入手机号码");
      } else if (phone.length() < 11) {
         ToastUtil.show(activity, "请输入正确的手机号码");
      } else if (!NetworkUtil.isNetworkAvailable(activity)) {
         ToastUtil.show(activity, "亲，网络似乎有点问题！");
      } else {
         // The countdown starts before the request is sent, so the button is locked even if the
         // request later fails.
         activity.startCountdown();
         activity.requestCheckCode();
      }
   }
}
