/*
 * Reports a Frontia social share with a toast, one string for failure and another for success; a
 * cancelled share shows nothing, and the error code and message are not shown.
 */
package com.beltator.mgolf.usercenter;

import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.beltator.mgolf.R;
import com.beltator.mgolf.util.ToastUtil;

class ShareResultListener implements FrontiaSocialShareListener {

	ShareResultListener(SetUpActivity act) {
		this.activity = act;
	}

	final SetUpActivity activity;

	@Override
	public void onFailure(int errCode, String errMsg) {
		ToastUtil.show(activity, activity.getString(R.string.share_fail));
	}

	@Override
	public void onSuccess() {
		ToastUtil.show(activity, activity.getString(R.string.share_sucess));
	}

	@Override
	public void onCancel() {
	}
}
