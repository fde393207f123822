/*
 * Runs on the main thread and applies the results from SpecialListThread2 to SpecialBallFragment's
 * views. Code 200 carries a map with status, info and specialList, and -1 means the connection
 * timed out. Every other code, including the 500 that the thread sends on other failures, is
 * ignored without any message.
 */
package com.beltator.mgolf.ball;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

class SpecialListHandler3 extends Handler {

    final SpecialBallFragment fragment;

    SpecialListHandler3(SpecialBallFragment specialBallFragment) {
        this.fragment = specialBallFragment;
    }

    @Override
    public void handleMessage(Message message) {
        String infoStr;
        super.handleMessage(message);
        switch (message.what) {
            case 200:
                HashMap<String, Object> maps = (HashMap) message.obj;
                String status = (String) maps.get("status");
                infoStr = (String) maps.get("info");
                this.fragment.specialList = (ArrayList) maps.get("specialList");
                // Status "1" means success; any other status shows the server's info text as a
                // toast and leaves the views unchanged.
                if (status.equals("1")) {
                    if (this.fragment.specialList != null) {
                    	this.fragment.listView.setVisibility(View.VISIBLE);
                    	// The adapter is set here rather than when the views are built, and then
                    	// it is given the new rows.
                    	this.fragment.listView.setAdapter(this.fragment.adapter);
                        this.fragment.adapter.updateSpecials(this.fragment.specialList);
                        this.fragment.emptyLayout.setVisibility(View.GONE);
                    } else {
                    	// A successful reply with no list hides the list and shows the empty
                    	// layout in its place.
                    	this.fragment.listView.setVisibility(View.GONE);
                        this.fragment.emptyLayout.setVisibility(View.VISIBLE);
                    }
                    
                    return;
                }
                ToastUtil.show(this.fragment.getActivity(), infoStr);
                return;
            case -1:
                ToastUtil.show(this.fragment.getActivity(), "连接超时！");
                return;
            default:
                return;
        }
    }
}
