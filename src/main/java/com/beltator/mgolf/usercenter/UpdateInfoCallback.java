/*
 * Handles the reply to saving the profile: it toasts the server's info text, finishes
 * UpdateMyInfoActivity only when status is 1, and closes the loading dialog. A network failure
 * toasts a generic message instead.
 */
package com.beltator.mgolf.usercenter;

import android.widget.Toast;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

class UpdateInfoCallback extends AjaxCallBack<String> {

	UpdateInfoCallback(UpdateMyInfoActivity act) {
		this.activity = act;
	}

	final UpdateMyInfoActivity activity;

	@Override
	public void onSuccess(String res) {
		super.onSuccess(res);

		Gson gson = new Gson();
		Type type = new UpdateInfoTypeToken(this).getType();
		HashMap<String, Object> resInfo = gson.fromJson(res, type);

		// Gson yields numbers as Double, so status 1 equals 1.00; a reply without status throws on
		// the unboxing below.
		Double status = (Double) resInfo.get("status");
		String info = (String) resInfo.get("info");

		if (status == 1.00) {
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
