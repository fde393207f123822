/*
 * Handles the reply to a withdrawal request. On success it parses the JSON body into a map, closes
 * the loading dialog and opens OptionScucessActivity with a tip and message chosen by the status
 * field, then finishes CashActivity. On failure it only closes the dialog.
 */
package com.beltator.mgolf.usercenter;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 提现回调
 */
class CashWithdrawCallback extends AjaxCallBack<String> {

	final CashActivity activity;

	CashWithdrawCallback(CashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		Gson gson = new Gson();
		HashMap<String, Object> map = gson.fromJson(t,
				new CashMapTypeToken(this).getType());
		// Gson stores untyped JSON numbers as Double, hence this cast. Status 1 selects the
		// success text and any other value selects the failure text, with info appended when
		// present.
		Double status = (Double) map.get("status");
		String info = (String) map.get("info");
		// 获取信息完毕,提示操作结果
		Intent intent = new Intent(activity, OptionScucessActivity.class);
		intent.putExtra("title", "提现");
		intent.putExtra("totype", UserCenterActivity.class.getSimpleName());
		if (activity.loadingDialog.isShowing())
			activity.loadingDialog.cancel();
		if (status.doubleValue() == 1) {
			intent.putExtra("tip", "提现成功");
			intent.putExtra("message",
					"我们将在3个工作日内将钱返还至你填写的银行账号，请查收！你可以在消费明细里面查看每笔提现状态");
		} else {
			intent.putExtra("tip", "转账失败");
			intent.putExtra("message",
					"提现失败," + (info == null ? "" : ("失败原因" + info)));
		}
		activity.startActivity(intent);
		activity.finish();// 关闭本页
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		if (activity.loadingDialog.isShowing())
			activity.loadingDialog.cancel();
	}
}
