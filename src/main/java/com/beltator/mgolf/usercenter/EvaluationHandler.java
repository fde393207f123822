/*
 * Turns the result codes sent by EvaluationRequestThread into updates of the GroupVouchersNoUse
 * screen, running on the looper of the thread that creates it. Code 200 carries the parsed reply
 * map, while 500 and -1 carry no payload and only produce a toast.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 评价列表Handler
 */
class EvaluationHandler extends Handler {

    final GroupVouchersNoUse activity;

    EvaluationHandler(GroupVouchersNoUse activity) {
        super();
        this.activity = activity;
    }

    /**
     * 网络获取数据消息对象
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 200:
                // 服务器数据响应完成
                HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
                // 获取响应信息
                String status = (String) map.get("status");
                String info = (String) map.get("info");
                if (status.equals("1")) {
                    // Status "1" makes the reply's evaproList object the activity's comments
                    // field, so pages that EvaluationLoadMoreTask appends later go into that same
                    // list.
                    activity.comments = (LinkedList) map.get("evaproList");
                    activity.adapter.updateComments(activity.comments);
                } else {
                    ToastUtil.show(activity, info);
                }
                break;
            case 500:
                // 服务器数据响应失败
                ToastUtil.show(activity, "连接失败！");
                break;
            case -1:
                // 服务器数据连接超时
                ToastUtil.show(activity, "连接超时！");
                break;
        }
        // Runs after every code, listed or not, so each message closes the loading dialog.
        activity.loadingDialog.cancel();
    }
}
