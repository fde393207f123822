/*
 * Handles the reply to an address save request on the owner activity's thread. Code 200 with
 * status "1" calls saveAddress, shows success and finishes the activity. Any other status shows
 * the server's info text, and codes -1 and 500 show fixed error toasts. The loading dialog is then
 * cancelled if it is still showing.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

/**
 * 处理结果
 */
class OperationResultHandler extends Handler {

	/**
	 * Holds the latest reply map; it is read only within the call that stored it.
	 */
	private HashMap<String, Object> result;
	final AddressSaveClickListener owner;

	OperationResultHandler(AddressSaveClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
			ToastUtil.show(this.owner.activity, "连接超时！");
			break;
		case 200:
			this.result = (HashMap<String, Object>) msg.obj;
			String status = (String) this.result.get("status");
			String info = (String) this.result.get("info");
			if ("1".equals(status)) {
				owner.activity.saveAddress();
				ToastUtil.show(this.owner.activity, "操作成功");
				owner.activity.finish();
			} else {
				ToastUtil.show(this.owner.activity, info);
			}

			break;
		case 500:
			ToastUtil.show(this.owner.activity, "系统繁忙！");
			break;
		default:
			break;
		}

		if (owner.activity.loadingDialog.isShowing()) {
			owner.activity.loadingDialog.cancel();
		}
	}
}
