/*
 * Applies a week-list reply to SpecialWeekFragment on the main thread. On code 200 it stores the
 * list in specialList and, when the status is "1", shows the list or the empty layout; any other
 * status shows the server's info text in a toast. Code -1 shows a timeout toast, and other codes
 * change nothing.
 */
package com.beltator.mgolf.ball;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.beltator.mgolf.entity.SpecialEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

class SpecialListHandler extends Handler {
    final SpecialWeekFragment owner;

    SpecialListHandler(SpecialWeekFragment owner) {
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
                // The list is assigned before the status test, so a failed reply still overwrites
                // specialList, possibly with null.
                owner.specialList = (ArrayList<SpecialEntity>) bundle.get("specialList");

                if (status.equals("1")) {
                    // An empty but non-null list still shows the list view, with no rows, instead
                    // of the empty layout.
                    if (owner.specialList != null) {
                        owner.listView.setVisibility(View.VISIBLE);
                        // The adapter is set on the list on every success, so the list uses it
                        // only after a successful reply.
                        owner.listView.setAdapter(owner.adapter);
                        owner.adapter.updateSpecials(owner.specialList);
                        owner.relativeLayout.setVisibility(View.GONE);
                    } else {
                        owner.listView.setVisibility(View.GONE);
                        owner.relativeLayout.setVisibility(View.VISIBLE);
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
