/*
 * Shows the result of the send-code request on the handler's thread. It closes the loading dialog
 * before anything else, then picks a toast by message code: 200 carries a UserEntity whose info
 * text is shown, -1 means a connect timeout, and 500 means any other failure.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ToastUtil;

class BindMobileHandler extends Handler {

    BindMobileHandler(BindMobileActivity activity) {
        this.activity = activity;
    }

    final BindMobileActivity activity;

    /**
     * 处理消息
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // For codes -1 and 500, obj is null. The cast still succeeds, and userEntity is only read
        // under 200.
        UserEntity userEntity = (UserEntity) msg.obj;

        // 取消等待框
        activity.loadingDialog.cancel();

        switch (msg.what) {
            case 200:
                if (userEntity.status == 1) {
                    ToastUtil.show(activity, userEntity.info);
                } else {
                    ToastUtil.show(activity, userEntity.info);
                }
                break;
            case -1:
                ToastUtil.show(activity, "连接超时，请重试！");
                break;
            case 500:
                ToastUtil.show(activity, "服务器异常！");
                break;

        }
    }

}
