/*
 * Reports the outcome of a Frontia social share to the user: it shows a toast from string
 * resources on success or on failure, and nothing on cancel.
 */
package com.beltator.mgolf;

import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.beltator.mgolf.util.ToastUtil;

class ShareListener implements FrontiaSocialShareListener{

		final BallInfoActivity activity;

		ShareListener(BallInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onFailure(int errorCode, String errorMessage) {
			// The error code and message are not used, so every failure shows the same text.
			ToastUtil.show(activity, activity.getString(R.string.share_fail));
		}

		@Override
		public void onSuccess() {
			ToastUtil.show(activity, activity.getString(R.string.share_sucess));
		}
		
	}
