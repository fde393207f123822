/*
 * Applies the result of a tag-detail fetch to its activity on the Handler's thread. For 200, it
 * stores the returned detail entity on the activity, then shows it when the status is "1" and the
 * entity exists; otherwise it toasts a no-data text or the server's info. -1 and 500 show timeout
 * or busy toasts, and the loading dialog is cancelled after every code.
 */
package com.beltator.mgolf;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.BallTagDetailEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class TagDetailHandler extends Handler {
    final BallTagDetailActivity activity;

    TagDetailHandler(BallTagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {

            case 200: {
                HashMap hashMap = (HashMap) msg.obj;
                String dataStatus = (String) hashMap.get("status");
                String info = (String) hashMap.get("info");
                // The entity is stored before the status is checked, so the activity's field is
                // overwritten on failure too and may become null.
                activity.detailEntity = ((BallTagDetailEntity) hashMap.get("balldetail"));
                if (dataStatus.equals("1")) {
                    if (activity.detailEntity != null) {
                        activity.showDetail(activity.detailEntity);
                    } else {
                        ToastUtil.show(activity, "暂时没有数据");
                    }
                } else {
                    ToastUtil.show(activity, info);
                }
                break;
            }
            case -1:
                ToastUtil.show(activity, "连接超时！");
                break;
            case 500:
                ToastUtil.show(activity, "系统繁忙！");
                break;

        } // switch
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
    }
}
