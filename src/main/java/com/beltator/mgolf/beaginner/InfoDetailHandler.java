/*
 * Runs on the UI thread with the detail fetch result. It stores the entity on the activity, shows
 * it and starts the video, and it turns failure codes into toasts. The progress dialog is
 * cancelled before the message is examined.
 */
package com.beltator.mgolf.beaginner;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.beaginer.InfoDetailEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class InfoDetailHandler extends Handler{

	final BeginnerInfoDetailActivity activity;
	InfoDetailHandler(BeginnerInfoDetailActivity activity){
		this.activity=activity;
	}
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.dialog.cancel();
		switch (msg.what) {	
		case 200:
			HashMap<String,Object> result=(HashMap<String,Object>)msg.obj;
			String status=(String) result.get("status");
			String info=(String) result.get("info");
			// The detail field is assigned before the status check, so it is overwritten even when
			// the status is not "1".
			activity.detail=(InfoDetailEntity) result.get("infoDetail");
			if(status.equals("1")){
				if(activity.detail!=null){
					activity.showContent();
					// Playback depends on the video image field being non-empty, but the video
					// field is what gets played.
					String video=activity.detail.getVideoimg();
					if(video!=null&&!"".equals(video)){
						activity.playVideo(activity.detail.getVideo());
					}
				}
			}else{
				ToastUtil.show(activity, info);
			}
			break;	
		case -1:
			ToastUtil.show(activity, "连接超时！");
			break;
		case 500:
			ToastUtil.show(activity, "系统繁忙！");
			break;
		}
		if(activity.dialog.isShowing()){
			activity.dialog.cancel();
		}
	}

}
