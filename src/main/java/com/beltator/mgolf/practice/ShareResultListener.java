/*
 * Tells the user how a social share ended: a toast from string resources on success or failure,
 * and nothing on cancel. The error code and message are not shown.
 */
package com.beltator.mgolf.practice;

import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.beltator.mgolf.R;
import com.beltator.mgolf.util.ToastUtil;

class ShareResultListener implements FrontiaSocialShareListener {

	final PracInfoActivity activity;

	ShareResultListener(PracInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		ToastUtil.show(activity, activity.getString(R.string.share_fail));
	}

	@Override
	public void onSuccess() {
		ToastUtil.show(activity, activity.getString(R.string.share_sucess));
	}

}
