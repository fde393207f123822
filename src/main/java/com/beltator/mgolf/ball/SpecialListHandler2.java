/*
 * Applies the special-offer list result on the handler's thread and cancels the loading dialog
 * first for every message. Message 200 stores the specialList entry. With status "1" and a list
 * present, it attaches the adapter to the list view and hands it the list; otherwise it shows the
 * server's info or a no-data toast. Codes 500 and -1 show error toasts.
 */
package com.beltator.mgolf.ball;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

class SpecialListHandler2 extends Handler {
    final BallInnerSpcialActivity activity;

    SpecialListHandler2(BallInnerSpcialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.loadingDialog.cancel();
        switch (msg.what) {
        case 200: {
            HashMap resultMap = (HashMap) msg.obj;
            String status = (String) resultMap.get("status");
            String info = (String) resultMap.get("info");
            this.activity.specials = (ArrayList) resultMap
                    .get("specialList");
            if (status.equals("1")) {
                if (this.activity.specials != null) {
                    // The adapter is attached here, only once data has arrived, and before it is
                    // given the list.
                    this.activity.listView.setAdapter(this.activity.adapter);
                    this.activity.adapter.updateSpecials(this.activity.specials);
                } else {
                    ToastUtil.show(this.activity, "没有数据。。。");
                }
            } else {
                ToastUtil.show(this.activity, info);
            }
        }
            break;
        case 500:
            ToastUtil.show(this.activity, "系统错误！");
            break;
        case -1:
            ToastUtil.show(this.activity, "连接超时！");
            break;
        }
    }
}
