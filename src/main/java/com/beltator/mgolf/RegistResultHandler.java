/*
 * Turns RegistActivity registration results into UI on the handler's thread. With status "1", a
 * regstatus of 0 opens the red-pack dialog. A regstatus of 1 shows a non-cancelable alert whose
 * button continues to loginUser. Any other status shows the server's info, timeouts and failures
 * show fixed toasts, and the wait dialog closes afterwards.
 */
package com.beltator.mgolf;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.regst.RegistEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

/**
 * 注册结果处理
 */
class RegistResultHandler extends Handler {
	final RegistActivity activity;

	RegistResultHandler(RegistActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 连接超时
		case -1:
			ToastUtil.show(activity, "连接超时，请重试！");
			break;
		case 200:
			// 成功
			HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
			// 获取info和status
			String info = (String) map.get("info");
			String status = (String) map.get("status");
			// 获取RegistEntity实体类
			RegistEntity registEntity = (RegistEntity) map.get("registEntity");
			// "1".equals also covers a null status without throwing.
			if ("1".equals(status)) {
				if (registEntity != null && registEntity.getRegstatus() == 0) {
					// 请求成功结果弹框
					activity.showRedPackDialog(registEntity);
				} else {
					// With status "1" and an entity that is null or has a regstatus other than 0
					// or 1, nothing is shown.
					if (registEntity != null
							&& registEntity.getRegstatus() == 1) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								activity,
								AlertDialog.THEME_HOLO_LIGHT);
						builder.setMessage(registEntity.getOwninfo());
						builder.create();
						// Not cancelable, so pressing the positive button is the only way to leave
						// the alert, and that button always leads on to login.
						builder.setCancelable(false);
						builder.setPositiveButton("确定",
								new RegistDialogClickListener(this));
						builder.show();// 显示警告框
					}
				}
			} else {
				ToastUtil.show(activity, info);
			}
			break;
		case 500:
			ToastUtil.show(activity, "连接失败！");
			break;
		}
		// The isShowing check keeps cancel from running on a dialog that is already closed.
		if (activity.waitDialog.isShowing()) {
			activity.waitDialog.cancel();
		}
	}
}
