/*
 * Applies a voucher-list load result to VouchersListActivity on the handler's thread. The loading
 * dialog is closed first. For code 200, status "1" refreshes the list, or shows a no-data toast
 * when the list is null; any other status shows the server's info.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;

class VouchersListLoadHandler extends Handler {

    VouchersListLoadHandler(VouchersListActivity activity) {
        this.activity = activity;
    }

    final VouchersListActivity activity;

    /**
     * 处理消息
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.loadingDialog.cancel();
        switch (msg.what) {
            case 200:
                HashMap resultMap = (HashMap) msg.obj;

                String status = (String) resultMap.get("status");
                String info = (String) resultMap.get("info");
                // The list is stored before status is checked, so a failed load also replaces
                // fetchedVouchers, possibly with null.
                activity.fetchedVouchers = (LinkedList) resultMap.get("vouchersList");

                if (status.equals("1")) {
                    if (activity.fetchedVouchers != null) {
                        activity.refreshList();
                    } else {
                        ToastUtil.show(activity, "暂无数据");
                    }
                } else {
                    ToastUtil.show(activity, info);
                }
                break;

            case -1:
                ToastUtil.show(activity, "连接超时！");
                break;

            case 500:
                ToastUtil.show(activity, "系统错误！");
                break;
        }
    }

}
