/*
 * Applies the package-list result on the handler's thread. Message 200 stores the packList entry
 * on the activity and, when status is "1" and the list exists, passes it to the adapter. A failing
 * status shows the server's info text, and 500 and -1 show connection toasts.
 */
package com.beltator.mgolf.ball;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;

class PackListHandler extends Handler {
    final GPListActivity activity;

    PackListHandler(GPListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 200:
                HashMap results = (HashMap) msg.obj;
                String status = (String) results.get("status");
                String info = (String) results.get("info");
                this.activity.packs = (LinkedList) results
                        .get("packList");
                // The status entry must be in the result map, because equals is called on it
                // directly.
                if (status.equals("1")) {
                    if (this.activity.packs != null) {
                        this.activity.adapter.updatePacks(this.activity.packs);
                    } else {
                        ToastUtil.show(this.activity, "暂无数据");
                    }
                } else {
                    ToastUtil.show(this.activity, info);
                }
                break;
            case 500:
                ToastUtil.show(this.activity, "连接失败！");
                break;
            case -1:
                ToastUtil.show(this.activity, "连接超时！");
                break;
        }
        // The dialog is cancelled for every message, including unknown codes.
        this.activity.loadingDialog.cancel();
    }
}
