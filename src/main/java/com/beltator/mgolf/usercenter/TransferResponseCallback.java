/*
 * Handles the reply to a money transfer: it closes the loading dialog, opens OptionScucessActivity
 * with a success or failure message built from the activity's phone and money, then finishes the
 * confirm screen. A network failure only closes the dialog.
 */
package com.beltator.mgolf.usercenter;

import android.content.Intent;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

class TransferResponseCallback extends AjaxCallBack<String> {

	TransferResponseCallback(TransferConfirmActivity act) {
		this.activity = act;
	}

	final TransferConfirmActivity activity;

	@Override
	public void onSuccess(String res) {
		super.onSuccess(res);

		Gson gson = new Gson();
		Type type = new HashMapTypeToken(this).getType();
		HashMap<String, Object> resInfo = gson.fromJson(res, type);

		// Gson parses JSON numbers into an Object map as Double, so a status of 1 arrives as 1.0;
		// the comparison below unboxes it and so needs status present.
		Double status = (Double) resInfo.get("status");
		String info = (String) resInfo.get("info");

		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.cancel();
		}

		Intent i = new Intent(activity, OptionScucessActivity.class);
		i.putExtra("totype", UserCenterActivity.class.getSimpleName());
		i.putExtra("title", "转账");

		if (status == 1.00) {
			i.putExtra("tip", "转账成功");
			i.putExtra("message", "你已经成功的为" + activity.phone + "转账"
					+ activity.money + "元");
		} else {
			i.putExtra("tip", "转账失败");
			// info is appended only when the reply has it; without it the message ends right after
			// the failure text.
			i.putExtra("message", "你为" + activity.phone + "转账" + activity.money
					+ "元失败," + (info == null ? "" : "失败原因" + info));
		}

		activity.startActivity(i);
		activity.finish();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.cancel();
		}
	}
}
