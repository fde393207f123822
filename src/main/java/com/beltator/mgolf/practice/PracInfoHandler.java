/*
 * Main-thread handler for the practice-range detail request. It closes the loading dialog first.
 * On code 200 it stores the parsed detail, and when status is "1" it refreshes the view, loads
 * images and, when from is set, the weather. Codes 500 and -1 show busy and timeout toasts.
 */
package com.beltator.mgolf.practice;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.PracDetailEntity;
import com.beltator.mgolf.util.ImageUrlUtils;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class PracInfoHandler extends Handler {
	final PracInfoActivity activity;

	PracInfoHandler(PracInfoActivity practiceInfoActivity) {
		this.activity = practiceInfoActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.cancel();
		switch (msg.what) {
		case 200:
			HashMap<String, Object> map =  ((HashMap<String, Object>) msg.obj);
			String status = (String) map.get("status");
			String info = (String) map.get("info");
			
			// detail is assigned before the status check, so it is set even when the server
			// reports failure.
			activity.detail = (PracDetailEntity) map.get("practice");
			
			// 刷新数据
			if (status.equals("1")) {
				activity.distriList= activity.detail.getDistributors();
				activity.refreshView();
				
				String imgString = activity.detail.getRgimg();
				if(imgString != null && imgString.length() >0){
					// rgimg is a comma-separated URL list; the first URL becomes the sized icon
					// URL and all are passed to loadImage, e.g. "a.jpg,b.jpg" gives icon a.jpg.
					String[] imgUrls = imgString.split(",");
					String iconUrl = imgUrls[0];

					activity.imageUrl = ImageUrlUtils.getSizedImageUrl(iconUrl,1);
					activity.loadImage(imgUrls);
				}
				if(activity.from != null){
					activity.loadWeather();
				}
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
		
	}
}
