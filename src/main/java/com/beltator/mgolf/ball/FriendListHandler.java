/*
 * Applies a friends-list reply to FriendActivity. On code 200 with a non-empty list it stores the
 * list, saves the names the user had already selected through UserApi, and builds a new selection
 * adapter. Codes -1 and 500 show toasts. Whatever the code, the activity's loading dialog is
 * cancelled at the end.
 */
package com.beltator.mgolf.ball;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.adapter.FriendSelectAdapter;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

class FriendListHandler extends Handler {
    final FriendActivity owner;

    FriendListHandler(FriendActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case -1:
                ToastUtil.show(owner, "连接超时！");
                break;
            // 请求成功
            case 200:

                HashMap bundle = (HashMap) msg.obj;
                String status = (String) bundle.get("status");
                String info = (String) bundle.get("info");
                // The list is stored before the size check, so a reply with no friends still
                // replaces owner.friends, possibly with null.
                owner.friends = (ArrayList) bundle.get("friendsList");

                // When the list is null or empty, the adapter and the saved names stay as they
                // were.
                if (owner.friends != null && owner.friends.size() > 0) {
                    // 保存用户之前选择的好友姓名
                    if (!owner.selectedNames.isEmpty()) {
                        // For a list-style toString such as "[a, b]", stripping every "[" and "]"
                        // leaves "a, b", which is the text that gets saved. Brackets inside a name
                        // are removed as well.
                        owner.userName = owner.selectedNames.toString();
                        owner.userName = owner.userName.replace("[", "");
                        owner.userName = owner.userName.replace("]", "");
                        new UserApi(owner).savePlayBallNames(owner.userName);
                    }
                    // A fresh adapter is built on each successful reply and is then handed the
                    // same list again through updateFriends.
                    owner.adapter = new FriendSelectAdapter(owner.friends, owner);
                    owner.friendsList.setAdapter(owner.adapter);
                    owner.adapter.updateFriends(owner.friends);
                }
                break;
            // 请求失败
            case 500:
                ToastUtil.show(owner, "连接失败！");
                break;

        }
        // This sits after the switch so the dialog closes for every code, including codes with no
        // case.
        owner.loadingDialog.cancel();
    }
}
