/*
 * Receives the product-detail result on this handler's thread and fills the activity with it.
 * Message 200 carries a result map from InfoproRequestThread, and its fields are stored on the
 * activity. When the status is "1", the page is bound, the banner is built from the
 * comma-separated image list and the comment list is refreshed. Codes 500 and -1 only show a
 * connection-failed or timeout toast.
 */
package com.beltator.mgolf.prefrentbuy;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.recpro.InfoPro;
import com.beltator.mgolf.util.ImageUrlUtils;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;

class InfoproHandler extends Handler {
	final InfoproActivity activity;

	InfoproHandler(InfoproActivity infoproActivity) {
		activity = infoproActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		// Cancelled first, so the dialog closes for every message code, including codes the switch
		// ignores.
		activity.loadingDialog.cancel();
		switch (msg.what) {
		case 200:
			HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;			
			String status = (String) resultMap.get("status");
			String info = (String) resultMap.get("info");			
			// These fields are assigned before the status check, so a non-"1" response still
			// overwrites them.
			activity.proInfo = (InfoPro) resultMap.get("infopro");
			activity.proAttrs = (HashMap<String, HashMap<String, String>>) resultMap
					.get("proattr");
			activity.evaproList = (LinkedList) resultMap
					.get("evaproList");
			if (status.equals("1")) {
				activity.bindData();
				if (activity.proInfo != null) {
					String imgs = activity.proInfo.getProimg();
					activity.proKey = imgs;
					if (imgs != null && imgs.length() > 0) {
						// Example: "a.jpg,b.jpg" gives two banner pages, and the first URL, passed
						// through getSizedImageUrl, becomes imageUrl.
						String images[] = imgs.split(",");
						String proImgUrl = images[0];						
						activity.imageUrl = ImageUrlUtils.getSizedImageUrl(proImgUrl, 1);
						activity.setupBanner(images);
					}
				}
				if (activity.evaproList != null) {
					// 绑定评论数据
					activity.adapter.updateComments(activity.evaproList);
					// Returns to the top once the comment list has been filled.
					activity.scrollView.smoothScrollTo(0, 0);
				}
			} else {
				ToastUtil.show(activity, info);
			}
			break;
		case 500:
			ToastUtil.show(activity, "未连接上！");
			break;
		case -1:
			ToastUtil.show(activity, "连接超时！");
			break;
		}
	}
}
