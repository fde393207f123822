/*
 * Handles the result of the event-detail fetch, using the fetch thread's codes: -1 is a timeout,
 * 200 carries a result map, and 500 is any other failure. On status "1" with a detail entity
 * present, it stores the entity on the activity, renders it and only then starts loading comment
 * page 1, so comments follow the detail. The loading dialog is cancelled after every message.
 */
package com.beltator.mgolf.tiyan;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.event.EventDetailEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class EventDetailHandler extends Handler
{
    final TiYanEventdetailActivity activity;

    EventDetailHandler(TiYanEventdetailActivity activity)
    {
        this.activity = activity;
    };

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        switch ( msg.what )
        {
            case -1:
                ToastUtil.show(activity, "连接超时！");
                break;
            case 200:

                HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
                final String status = (String) map.get("status");
                final String info = (String) map.get("info");
                if( status.equals("1") )
                {
                    activity.detail = (EventDetailEntity) map.get("eventdetail");
                    // A missing detail shows a no-data toast and leaves both the content and the
                    // comments unloaded.
                    if( activity.detail==null || "".equals(activity.detail) )
                    {
                        ToastUtil.show(activity, "暂无数据");
                    } else {
                        activity.showContent();
                        activity.loadComments(1);
                    }
                }
                else
                {
                    ToastUtil.show(activity, info);
                }
                break;
            case 500:
                ToastUtil.show(activity, "未连接上！");
                break;
        }
        // Cancelled without checking isShowing, unlike the comment handler.
        activity.loadingDialog.cancel();
    };
}
