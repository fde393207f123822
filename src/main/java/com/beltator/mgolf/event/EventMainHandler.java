/*
 * Applies EventMainFetchThread's messages to EventMainActivity on the handler's thread. For
 * what=200 with status "1", it stores the total page count in lastPage. It then replaces or
 * appends the fetched events and hands the list to eventsAdapter. Any other status shows the
 * server's info as a toast, and codes -1 and 500 only toast. Every message ends by finishing the
 * refresh layout's loading state and cancelling the dialog if it is showing.
 */
package com.beltator.mgolf.event;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.event.EventEntity;
import com.beltator.mgolf.page.Pageinfo;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

class EventMainHandler extends Handler {
    final EventMainActivity activity;
    private final int loadMode;

    EventMainHandler(EventMainActivity activity, int loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 200: {
            // Only code 200 carries an obj, a map holding "status", "info", "eventlist" and
            // "pageinfo".
            HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
            String status = (String) map.get("status");
            String info = (String) map.get("info");
            if (status.equals("1")) {
                @SuppressWarnings("unchecked")
                ArrayList<EventEntity> eventlist = (ArrayList<EventEntity>) map
                        .get("eventlist");
                Pageinfo pageinfo = (Pageinfo) map.get("pageinfo");
                activity.lastPage = pageinfo.getTotalPages();

                if ("1".equals(status) && eventlist.size() > 0) {
                    // loadMode 1 with items already shown is a reload, so the list is replaced.
                    // Otherwise the fetched items go at the end, so 10 shown plus 10 fetched gives
                    // 20.
                    if (loadMode == 1
                            && activity.events.size() > 0) {
                        activity.events.clear();
                        activity.events.addAll(eventlist);
                    } else {
                        activity.events.addAll(activity.events.size(),
                                eventlist);
                    }
                    activity.eventsAdapter.setEvents(activity.events);
                } else {
                    // An empty page leaves the current list as it is and only shows a toast.
                    ToastUtil.show(activity, "暂无数据");
                }
                activity.eventsAdapter.setEvents(activity.events);
            } else {
                ToastUtil.show(activity, info);
            }
        }
            break;
        case -1:
            ToastUtil.show(activity, "连接超时！");
            break;
        case 500:
            ToastUtil.show(activity, "系统繁忙！");
            break;
        }
        // 不管是哪种状态都调用此方法
        activity.refreshLayout.finishLoading(0);
        if (activity.dialog.isShowing()) {
            activity.dialog.cancel();
        }

    }
}
