/*
 * Applies the course info request result on the handler's thread after closing the loading dialog.
 * A successful map refreshes the info view, loads the image only when type is 0 and the weather
 * only when the activity's from value is set; other outcomes show a toast.
 */
package com.beltator.mgolf;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.BallInfoEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

/**
 * @ClassName: BallInfoResultHandler 
 * @Description: 球场信息请求结果处理类
 *
 */
class BallInfoResultHandler extends Handler {
	final BallInfoActivity activity;
	private final int type;

	BallInfoResultHandler(BallInfoActivity activity, int type) {
		this.activity = activity;
		this.type = type;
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

			// ballInfo is replaced before the status check, so a failed result can leave it null,
			// and BallInfoImageClickListener then ignores image taps.
			activity.ballInfo = (BallInfoEntity) resultMap.get("ballinfo");
			if (status.equals("1")) {
				// 更新界面
				activity.showBallInfo();
				if (type == 0) {
					activity.loadBallImage();
				}
				if (null != activity.from) {
					activity.loadWeather();
				}
			} else {
				ToastUtil.show(activity, infoStr);
			}
			break;
		case 500:
			ToastUtil.show(activity, "连接失败！");
			break;
		}
		
	}
	
}
