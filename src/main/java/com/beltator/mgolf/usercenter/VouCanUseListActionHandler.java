/*
 * Shows the outcome of an action request on VouCanUseListActivity, running on the handler's
 * thread. It closes the loading dialog first. For code 200 it reads status and info from the
 * result map, where status is a string; on "1" it shows info and reloads the list with type 0.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class VouCanUseListActionHandler extends Handler {

    VouCanUseListActionHandler(VouCanUseListActivity activity) {
        this.activity = activity;
    }

    final VouCanUseListActivity activity;

    /**
     * 处理消息
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.loadingDialog.cancel();
        switch (msg.what) {
            case 200:
                HashMap resultMap = (HashMap) msg.obj;

                String status = (String) resultMap.get("status");
                String info = (String) resultMap.get("info");

                if (status.equals("1")) {
                    ToastUtil.show(activity, info);
                    activity.loadVouchers(0);
                } else {
                    ToastUtil.show(activity, info);
                }
                break;

            // -1 marks a connect timeout and 500 any other failure reported by the request thread.
            case -1:
                ToastUtil.show(activity, "连接超时！");
                break;

            case 500:
                ToastUtil.show(activity, "系统错误！");
                break;
        }
    }

}
