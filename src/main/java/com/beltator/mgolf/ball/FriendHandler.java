/*
 * Handles the result of the add-friend request on the handler's thread. Code 200 carries the
 * server's result map, 500 means a connection failure and -1 a timeout, and each failure is shown
 * as a toast.
 */
package com.beltator.mgolf.ball;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class FriendHandler extends Handler {
    final FriendActivity activity;

    FriendHandler(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 200:
            HashMap dataMap = (HashMap) msg.obj;
            String status = (String) dataMap.get("status");
            String info = (String) dataMap.get("info");
            // Status "1" means the friend was added, so the name input is cleared and the friend
            // list is reloaded.
            if ("1".equals(status)) {
                this.activity.nameInput.setText("");
                this.activity.loadFriends(); // 加载好友列表
            } else {
                ToastUtil.show(this.activity, "添加失败，请稍后再试！");
            }
            break;
        case 500:
            ToastUtil.show(this.activity, "连接失败！");
            break;
        case -1:
            ToastUtil.show(this.activity, "连接超时！");
            break;
        }
    }
}
