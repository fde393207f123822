/*
 * Handles the tag-detail fetch result for PracTagDetailActivity. Code 200 stores the parsed detail
 * and binds it when status is "1", otherwise it toasts info; codes 500 and -1 toast busy and
 * timeout messages. The loading dialog is closed after any message.
 */
package com.beltator.mgolf.practice;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.PracTagDetailEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class TagDetailHandler extends Handler {
	final PracTagDetailActivity activity;

	TagDetailHandler(PracTagDetailActivity practagDetailActivity) {
		this.activity = practagDetailActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200:
			HashMap<String, Object> map = ((HashMap<String, Object>) msg.obj);
			String status = (String) map.get("status");
			String info = (String) map.get("info");

			// Stored before the status check, so it is set on failure too.
			activity.detail = (PracTagDetailEntity) map.get("pracdetail");

			// 刷新数据
			if (status.equals("1")) {

				activity.bindDetail( activity.detail);
			} else {
				ToastUtil.show(activity, info);
			}

			break;
		case 500:
			ToastUtil.show(activity, "系统繁忙！");
			break;
		case -1:
			ToastUtil.show(activity, "连接超时！");
			break;
		}
		if (activity.loadingDialog.isShowing())
			activity.loadingDialog.cancel();
	}
}
