/*
 * Applies a fifth-day reply on the main thread. On code 200 it stores the returned list in the
 * fragment, then shows either the list or the empty view when the server status is "1", or toasts
 * the server's info text otherwise. Code -1 shows a timeout toast. Other codes leave the screen
 * unchanged.
 */
package com.beltator.mgolf.ball;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.beltator.mgolf.entity.SpecialEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

class Day5ResultHandler extends Handler {
    final SpecialDay5Fragment owner;

    Day5ResultHandler(SpecialDay5Fragment owner) {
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
                // The list is stored before the status is checked, so even a failed reply replaces
                // specialEntities, possibly with null.
                owner.specialEntities = (ArrayList<SpecialEntity>) bundle.get("specialList");

                if (status.equals("1")) {
                    // A non-null but empty list still takes this branch, which shows an empty list
                    // rather than the empty view.
                    if (owner.specialEntities != null) {
                        owner.listView.setVisibility(View.VISIBLE);
                        // The adapter is attached here on each success. The fragment's bindViews
                        // only creates it.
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
