/*
 * Handles a server reply for FriendActivity. Code 200 with status "1" reloads the friends through
 * loadFriends, and any other status shows a failure toast. Codes 500 and -1 show
 * connection-failure and timeout toasts.
 */
package com.beltator.mgolf.ball;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class FriendDeleteHandler extends Handler {
    final FriendActivity owner;

    FriendDeleteHandler(FriendActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 200:
                HashMap bundle = (HashMap) msg.obj;
                String status = (String) bundle.get("status");
                String info = (String) bundle.get("info");

                // Putting the constant first makes a missing status count as a failure instead of
                // throwing.
                if ("1".equals(status)) {
                    // The list is refreshed from the server instead of being edited locally, so it
                    // reflects whatever the server now returns.
                    owner.loadFriends();
                } else {
                    ToastUtil.show(owner, "删除失败，请稍后再试！");
                }
                break;
            case 500:
                ToastUtil.show(owner, "连接失败！");
                break;
            case -1:
                ToastUtil.show(owner, "连接超时！");
                break;
        }

    }
}
