/*
 * Checks the typed phone number when the get-code button is clicked and shows a toast for the
 * first problem found: empty, shorter than 11 characters, or no network. Only when every check
 * passes does it start the countdown and then request the code.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;

import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

class BindMobileSendCodeClickListener implements View.OnClickListener {

    BindMobileSendCodeClickListener(BindMobileActivity activity) {
        this.activity = activity;
    }

    final BindMobileActivity activity;

    @Override
    public void onClick(View v) {
        String mobile = activity.phoneEdit.getText().toString();

        if (StringUtils.isEmpty(mobile)) {
            ToastUtil.show(activity, "请输入手机号码");
        } else if (mobile.length() < 11) {
            ToastUtil.show(activity, "请输入正确的手机号码");
        } else if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtil.show(activity, "亲，网络似乎有点问题！");
        } else {
            activity.startCountdown();
            activity.getCode();
        }
    }
}
