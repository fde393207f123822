/*
 * Opens the course image screen when the course info image is tapped, passing the loaded info's
 * image address as the imgUri extra.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.util.NetworkUtil;

/**
 * @ClassName: BallInfoImageClickListener 
 * @Description: 球场信息图片点击监听类
 *
 */
class BallInfoImageClickListener implements View.OnClickListener {
	final BallInfoActivity activity;

	BallInfoImageClickListener(BallInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Without a network the helper prompts and the tap is ignored; a tap before any ballInfo
		// is set is ignored too.
		if (!NetworkUtil.checkNetworkOrPrompt(activity)) {
			return;
		}

		if (activity.ballInfo == null) {
			return;
		}

		Intent it = new Intent(activity, BallImgActivity.class);
		it.putExtra("imgUri", activity.ballInfo.getBallimag());
		activity.startActivity(it);
	}
}
