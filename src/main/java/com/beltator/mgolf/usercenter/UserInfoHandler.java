/*
 * Applies the fetched user data to the order screen on the main thread: it keeps the result map
 * and the userInfo entity on the activity, shows the account balance, and enables or pre-checks
 * the balance checkbox. Connection failures and timeouts only show a toast.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

// 获取用户信息消息处理
class UserInfoHandler extends Handler {

    private final OrBallGPAddActivity activity;

    UserInfoHandler(OrBallGPAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The progress dialog is closed first, so every outcome, including unknown codes, releases
        // it.
        activity.progressDialog.cancel();
        switch (msg.what) {
        case 200:
            @SuppressWarnings("unchecked")
            HashMap<String, Object> params = (HashMap<String, Object>) msg.obj;
            activity.params = params;
            activity.user = (UserEntity) activity.params.get("userInfo");
            if (activity.user != null) {
                String payamount = activity.user.getAccount() == null ? "￥0" : "￥"
                        + activity.user.getAccount();
                activity.payAmountView.setText(payamount);
                double freeMoney = activity.user.getAccount() == null ? 0
                        : Double.parseDouble(activity.user.getAccount());
                // E.g. account "12.5" shows ￥12.5 and checks the box, while null or "0" shows ￥0
                // and makes it unclickable; a non-numeric account throws NumberFormatException.
                if (freeMoney <= 0) {
                    activity.balanceCheckBox.setClickable(false);
                } else {
                    activity.balanceCheckBox.setChecked(true);
                }
            }
            break;
        case 500:
            ToastUtil.show(activity, "连接失败");// 连接失败
            break;
        case -1:
            ToastUtil.show(activity, "连接超时！");
            break;
        }
    }
}
