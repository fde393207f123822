/*
 * Handles the group price request result on the handler's thread: every message first closes the
 * loading dialog, then timeouts and server errors show a toast and a result map is applied. On
 * success it stores the price list on the activity and picks a default time slot from the first
 * entry's times string.
 */
package com.beltator.mgolf;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.ball.GroupPriceEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @ClassName: BallInfoPriceHandler 
 * @Description: 球场价格请求结果处理类
 *
 */
class BallInfoPriceHandler extends Handler {
	final BallInfoActivity activity;

	BallInfoPriceHandler(BallInfoActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.cancel();
		switch (msg.what) {
		case -1:
			ToastUtil.show(activity, "连接超时！");
			break;
		case 200:
			HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
			String status = (String) resultMap.get("status");
			String infoStr = (String) resultMap.get("info");

			ArrayList<GroupPriceEntity> entities = (ArrayList<GroupPriceEntity>) resultMap
					.get("grouppriceList");
			// A status other than "1" clears groupPrices and shows the server's info text.
			if (status.equals("1")) {
				activity.groupPrices = entities;
				if (entities.size() > 0) {
					// The index is half the entry count rounded up: 4 entries give 2, 5 give 3. It
					// indexes the first entry's time list and is clamped to its last slot, so 4
					// entries with only 2 times pick index 1.
					int index = 0;
					int size = entities.size();
					if (size > 0) {
						if (size % 2 == 0) {
							index = size / 2;
						} else {
							size++;
							index = size / 2;
						}

					}
					String times = entities.get(0).getTimes();
					String[] timeArr = times.split(",");
					if (index >= timeArr.length) {
						index = timeArr.length - 1;
					}
					String time = timeArr[index];
					// Strips any brackets and double quotes left around the chosen piece after the
					// comma split.
					time = time.replace("[", "");
					time = time.replace("]", "");
					time = time.replace("\"", "");
					// A time the user has already changed is not overwritten.
					if (!activity.timeChanged) {
						activity.timeText.setText(time);
					}
				}
			} else {
				activity.groupPrices = null;
				ToastUtil.show(activity, infoStr);
			}
			break;
		case 500:
			ToastUtil.show(activity, "系统繁忙！");
			break;
		}

	}
	
}
