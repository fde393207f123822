/*
 * Applies a sixth-day reply on the main thread. On code 200 it stores the list in the fragment
 * and, when the status is "1", shows either the list or the empty view; on any other status it
 * toasts the server's info text. Code -1 shows a timeout toast, and other codes are not handled.
 */
package com.beltator.mgolf.ball;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.beltator.mgolf.entity.SpecialEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

class Day6ResultHandler extends Handler {
    final SpecialDay6Fragment owner;

    Day6ResultHandler(SpecialDay6Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 请求成功
            case 200:

                HashMap bundle = (HashMap) msg.obj;
                String status = (String) bundle.get("status");
                String info = (String) bundle.get("info");
                // This runs before the status check, so specialEntities is replaced even when the
                // reply reports failure.
                owner.specialEntities = (ArrayList<SpecialEntity>) bundle.get("specialList");

                // The status is compared as a string, and a null status here would throw rather
                // than take the failure path.
                if (status.equals("1")) {
                    // An empty non-null list still shows the list view, empty, rather than the
                    // empty view.
                    if (owner.specialEntities != null) {
                        owner.listView.setVisibility(View.VISIBLE);
                        // The adapter is attached to the list here, on each successful reply, not
                        // when the fragment builds it.
                        owner.listView.setAdapter(owner.adapter);
                        owner.adapter.updateSpecials(owner.specialEntities);
                        owner.emptyView.setVisibility(View.GONE);
                    } else {
                        owner.listView.setVisibility(View.GONE);
                        owner.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 请求失败
                    ToastUtil.show(owner.getActivity(), info);
                }
                break;
            case -1:
                // 连接超时
                ToastUtil.show(owner.getActivity(), "连接超时！");
                break;
        }

    }
}
