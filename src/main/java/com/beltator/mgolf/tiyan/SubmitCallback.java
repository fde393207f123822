/*
 * Handles the reply to the feedback POST sent by TiYanActivity. On success it parses JSON fields
 * status and info. Status 1 shows a confirmation dialog whose button goes home through
 * GoHomeClickListener, and any other status toasts info. A parse error toasts a generic error and
 * is logged.
 */
package com.beltator.mgolf.tiyan;

import android.app.AlertDialog;

import com.beltator.mgolf.R;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitCallback extends AjaxCallBack<String> {

	final TiYanActivity activity;

	SubmitCallback(TiYanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		try {
			JSONObject json = new JSONObject(t);
			int status = json.getInt("status");
			String info = json.getString("info");
			if (status == 1) {
				// 给予弹窗提示
				new AlertDialog.Builder(activity)
						.setTitle("成功")
						.setMessage(
								"亲爱的玩转达人， 您的公测反馈表已经提交成功，玩转工作人员将在活动结束后，邮寄礼品到您登记的地址，请保持手机畅通，感谢您的参与！")
						.setIcon(R.drawable.app_logo)
						.setNegativeButton("确定",
								new GoHomeClickListener(this))
						.create().show();
			} else {
				ToastUtil.show(activity, info);
			}
		} catch (JSONException e) {
			ToastUtil.show(activity, "发生异常！");
			ErrorLogger.logException(e);
		}

		// Runs after parsing whichever branch ran, so the progress dialog is closed on success,
		// error status or bad JSON alike.
		if (activity.progressDialog.isShowing())
			activity.progressDialog.cancel();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// The failure path also closes the dialog before showing the error toast.
		if (activity.progressDialog.isShowing())
			activity.progressDialog.cancel();
		ToastUtil.show(activity, "发生异常！");
	}
}
