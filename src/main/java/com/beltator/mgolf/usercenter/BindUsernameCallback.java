/*
 * Handles the HTTP reply to a username-binding request started from BindUNameActivity. On success
 * the body is decoded into a map. A status of 1 saves the new binding together with the stored
 * user id and password, then closes the activity. Any other status only toasts the server's info
 * text. Success and failure both dismiss the loading dialog if it is showing.
 */
package com.beltator.mgolf.usercenter;

import android.widget.Toast;

import com.google.gson.Gson;
import com.beltator.mgolf.address.UserApi;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

class BindUsernameCallback extends AjaxCallBack<String> {
	private final String bindValue;
	private final String bindName;
	final BindUNameActivity activity;

	BindUsernameCallback(final BindUNameActivity activity, final String bindName, final String bindValue) {
		this.activity = activity;
		this.bindName = bindName;
		this.bindValue = bindValue;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		HashMap<String, Object> requestParams = null;
		requestParams = new Gson().fromJson(t, new BindUNameTypeToken2(this).getType());
		// Gson decodes untyped JSON numbers as Double, hence the cast; a missing status key leaves
		// null to be unboxed at the comparison below.
		Double status = (Double) requestParams.get("status");
		String info = (String) requestParams.get("info");
		if (status == 1) {
			UserApi userApi = new UserApi(activity);
			userApi.saveLogin(userApi.getUserId(), bindName, bindValue, userApi.getPwd());
			Toast.makeText(activity, info, 5000).show();
			activity.finish();
		} else {
			Toast.makeText(activity, info, 5000).show();
		}
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.cancel();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(activity, "网络似乎有问题，请检查", 5000).show();
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.cancel();
		}
	}
}
