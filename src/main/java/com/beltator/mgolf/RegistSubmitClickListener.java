/*
 * Checks the phone field and then network availability, and only when both pass does it start the
 * countdown and send the code request. The countdown starts before the request, so it runs even if
 * the send fails. Each failed check shows a toast and stops there.
 */
package com.beltator.mgolf;

import android.view.View;

import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

/**
 * 获取验证码
 * 
 */
class RegistSubmitClickListener implements View.OnClickListener {
	final RegistActivity activity;

	RegistSubmitClickListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.phoneEdit.getText().toString();
		// 检查手机号码是否有效
		if (StringUtils.isEmpty(phone)) {
			ToastUtil.show(activity, "请输入手机号码");
		} else if (phone.length() < 11) {
			// Only numbers shorter than 11 characters are rejected; longer input and non-digit
			// characters get through.
			ToastUtil.show(activity, "请输入正确的手机号码");
		} else {
			// 检查网络
			if (!NetworkUtil.isNetworkAvailable(activity)) {
				ToastUtil.show(activity, "亲，网络似乎有点问题！");
			} else {
				// 开始倒计时
				activity.startCountdown();
				// 发送获取验证码的请求
				activity.sendCode();
			}
		}
	}
}
