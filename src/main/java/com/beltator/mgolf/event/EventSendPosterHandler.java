/*
 * Shows the result of EventPosterUploadThread on the main thread. On status "1" it also stores the
 * returned logo in activity.logoUrl. Codes -1 and 500 only show a toast.
 */
package com.beltator.mgolf.event;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.LogUtil;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class EventSendPosterHandler extends Handler {
    final EventSendActivity1 activity;

    EventSendPosterHandler(EventSendActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        // 封面上传结果
        case 200:
            // The map holds only strings. If status is "1" but "logo" is absent, logoUrl becomes
            // null.
            HashMap<String, String> hashMap = (HashMap<String, String>) msg.obj;
            String info = (String) hashMap.get("info");
            LogUtil.log("pohto", info);
            if("1".equals((String) hashMap.get("status"))){
            	ToastUtil.show(activity, "活动封面上传成功");
            	activity.logoUrl=(String) hashMap.get("logo");
            }else{
            	// On failure logoUrl is left unchanged, so an earlier successful upload's value
            	// stays.
            	ToastUtil.show(activity, "活动封面上传失败,请重试");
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
