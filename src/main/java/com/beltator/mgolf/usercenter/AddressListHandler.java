/*
 * Receives the outcome of an address-list request on the main thread and updates the activity's
 * list UI from it. A what of 200 carries a result map whose status and info strings decide between
 * showing the addresses and toasting the server message, while 500 and -1 toast connection errors.
 * The activity's loading dialog is cancelled after every message, including unknown codes, so the
 * caller shows it before starting the request.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;

// 执行情况处理
class AddressListHandler extends Handler {

    private final AddressListActivity activity;

    AddressListHandler(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 200:
            HashMap<String, Object> results = (HashMap<String, Object>) msg.obj;
            String status = (String) results.get("status");
            String info = (String) results.get("info");
            // A 200 message must carry a map with a non-null status; only "1" counts as success,
            // and an empty or missing list shows the empty container instead of the list.
            if (status.equals("1")) {
                activity.addressList = (LinkedList) results.get("addressList");
                if (activity.addressList == null || activity.addressList.size() <= 0) {
                    activity.listView.setVisibility(View.GONE);
                    activity.container.setVisibility(View.VISIBLE);
                } else {
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.adapter.setAddresses(activity.addressList);
                    activity.container.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.show(activity, info);
            }
            break;
        case 500:
            ToastUtil.show(activity, "连接失败！");
            break;
        case -1:
            ToastUtil.show(activity, "连接超时！");
            break;
        }
        activity.loadingDialog.cancel();// 关闭进度条
    }
}
