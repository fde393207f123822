/*
 * Applies a like response to CoachInfoActivity. When status is "1", it adds one to the number in
 * likeNumView, makes likeButton unclickable and sets likeIcon to icon_szan. If the network is
 * reported unavailable when the callback runs, it only shows net_tip. Failures go to the
 * superclass and cause no other change.
 */
package com.beltator.mgolf.beaginner;

import com.beltator.mgolf.R;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class CoachLikeCallback extends AjaxCallBack<String>{
	
	final CoachInfoActivity activity;

	
	CoachLikeCallback(CoachInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(String obj) {
		super.onSuccess(obj);
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			ToastUtil.show(activity, R.string.net_tip);
		} else {
			try{
				JSONObject json_object = new JSONObject(obj.toString());
				String status = json_object.getString("status");
				String info = json_object.getString("info");
				
				String SUCCESS = "1";
				if (SUCCESS.equals(status)) {
					// The count comes from the view's own text, so "12" becomes 13; non-numeric
					// text throws, the catch below logs it, and the view is left unchanged.
					int like_num_temp = Integer.parseInt(activity.likeNumView.getText().toString())+1;
					activity.likeNumView.setText(new StringBuilder().append(like_num_temp).toString());
					activity.likeButton.setClickable(false);
					activity.likeIcon.setImageResource(R.drawable.icon_szan);
				}
			}catch(Exception e){
				ErrorLogger.logException(e);
			}
		}
	}
	
	@Override
	public void onFailure(Throwable t, int strMsg, String errorMsg) {
		super.onFailure(t,strMsg, errorMsg);
	}

}
