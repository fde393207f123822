/*
 * Runs on the handler's thread after an action request and closes the loading dialog before
 * anything else. Code 200 carries a result map whose status is a string; its info text is shown
 * whether or not the action succeeded. -1 reports a connect timeout and 500 any other failure.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

/**
 * On a successful action it shows the server text and goes to the available tab, which reloads
 * type 0.
 */
class VouchersListActionHandler extends Handler {

    VouchersListActionHandler(VouchersListActivity activity) {
        this.activity = activity;
    }

    final VouchersListActivity activity;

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
                    // Going through the tab's listener keeps the tabs' clickable states and
                    // selectedType in step with the reload.
                    activity.tabOne.performClick();
                } else {
                    ToastUtil.show(activity, info);
                }
                break;

            case -1:
                ToastUtil.show(activity, "连接超时！");
                break;

            case 500:
                ToastUtil.show(activity, "系统错误！");
                break;
        }
    }

}
