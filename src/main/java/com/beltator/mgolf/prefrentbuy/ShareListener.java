/*
 * Reports a social share result as a toast: a failure shows the share-failed string, a success
 * shows the success string and a cancel shows nothing.
 */
package com.beltator.mgolf.prefrentbuy;

import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.beltator.mgolf.R;
import com.beltator.mgolf.util.ToastUtil;

/**
 * 
 * class 分享监听器
 *
 */
class ShareListener implements FrontiaSocialShareListener {
	final InfoproActivity activity;

	ShareListener(InfoproActivity infoproActivity) {
		activity = infoproActivity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onFailure(int code, String string) {
		// The failure code and message are not shown to the user; only the fixed string is.
		ToastUtil.show(activity, activity.getString(R.string.share_fail));
	}

	@Override
	public void onSuccess() {
		ToastUtil.show(activity, activity.getString(R.string.share_sucess));
	}
}
