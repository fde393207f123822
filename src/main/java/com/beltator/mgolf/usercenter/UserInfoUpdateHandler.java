/*
 * Applies the fetched user data to OrBallUpdateActivity on the main thread, storing the result map
 * and userInfo entity, showing the balance and enabling or pre-checking the balance checkbox. The
 * pay dialog is cancelled before the message code is examined, and 500 and -1 only show a toast.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

// 获取用户信息消息处理
class UserInfoUpdateHandler extends Handler {

    private final OrBallUpdateActivity activity;

    UserInfoUpdateHandler(OrBallUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.payDialog.cancel();
        switch (msg.what) {
        case 200:
            @SuppressWarnings("unchecked")
            HashMap<String, Object> params = (HashMap<String, Object>) msg.obj;
            activity.params = params;
            activity.user = (UserEntity) activity.params.get("userInfo");
            if (activity.user != null) {
                String payamount = activity.user.getAccount() == null ? "￥0" : "￥"
                        + activity.user.getAccount();
                activity.pamountView.setText(payamount);
                double freeMoney = activity.user.getAccount() == null ? 0
                        : Double.parseDouble(activity.user.getAccount());
                // Only a positive balance lets the box be used; zero, negative or null leaves it
                // unclickable.
                if (freeMoney <= 0) {
                    activity.checkBox.setClickable(false);
                } else {
                    // setChecked(true) fires any OnCheckedChangeListener on the box when it was
                    // unchecked.
                    activity.checkBox.setChecked(true);
                }
            }
            break;
        case 500:
            ToastUtil.show(activity, "服务器繁忙！");
            break;
        case -1:
            ToastUtil.show(activity, "连接超时！");
            break;
        }
    }
}
