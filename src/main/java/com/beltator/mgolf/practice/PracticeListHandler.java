/*
 * Applies a list request's result: on code 200 with status 1 it refills the shown items, refreshes
 * the adapter and toggles the empty-result view. Otherwise it toasts the server's info or an error
 * text, and the loading dialog closes whatever the code.
 */
package com.beltator.mgolf.practice;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.beltator.mgolf.entity.PracticeEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 练球场列表请求结果处理
 */
class PracticeListHandler extends Handler {
    final PracticeListAcitivity activity;
    /**
     * Set when the request reloads the full list; only then is the result kept in allItems as the
     * cached full set.
     */
    private final boolean refreshing;

    PracticeListHandler(PracticeListAcitivity acitivity, boolean refreshing) {
        this.activity = acitivity;
        this.refreshing = refreshing;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 200:
            HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
            String status = (String) map.get("status");
            String info = (String) map.get("info");
            if (status.equals("1")) {
                LinkedList<PracticeEntity> list = (LinkedList<PracticeEntity>) map
                        .get("pracList");
                // 判断是否刷新列表，是则缓存练球场列表数据
                if (refreshing) {
                    activity.allItems = list;
                }
                if (activity.items != null) {
                    activity.items.clear();
                    activity.items.addAll(list);
                    activity.adapter.refreshEntities(activity.items);
                }
                // 判断是否有结果数据，有则隐藏
                if (list != null && list.size() > 0) {
                    activity.rootLayout.setVisibility(View.GONE);
                } else {
                    // rootLayout shows only for an empty or missing list: with 0 entries it
                    // appears, with 3 entries it is hidden.
                    activity.rootLayout.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtil.show(activity, info);
            }
            break;
        case -1:
            ToastUtil.show(activity, "连接超时！");
            break;
        case 500:
            ToastUtil.show(activity, "服务器繁忙！");
            break;
        }
        // Runs after every case, including unknown codes, so the dialog does not stay open after a
        // reply.
        activity.loadingDialog.cancel();
    }
}
