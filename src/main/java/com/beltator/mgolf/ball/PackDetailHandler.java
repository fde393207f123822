/*
 * Applies the package-detail result on the handler's thread. For message 200 it stores the
 * packdetail entry on the activity, then fills the screen and loads the ball image when status is
 * "1" and a detail is present. Any other status shows the server's info text, and codes 500 and -1
 * show connection toasts. The loading dialog is cancelled for every message.
 */
package com.beltator.mgolf.ball;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.ball.PackDetailEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class PackDetailHandler extends Handler {
    final GPDetailActivity activity;

    PackDetailHandler(GPDetailActivity activity) {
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
            this.activity.packDetail = (PackDetailEntity) results
                    .get("packdetail");
            if (status.equals("1")) {
                if (this.activity.packDetail != null) {
                    this.activity.fillDetail();
                    this.activity.loadImage(
                            this.activity.packDetail.getBallimg());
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
        // The dialog is cancelled after the switch, so it also closes for unrecognized codes.
        this.activity.loadingDialog.cancel();
    }
}
