/*
 * Handles the server reply to the invite that OptRedPackDialog.sendInvite posts. It reads status
 * and info from the JSON body. A status of 1 closes the dialog, and info is shown as a toast in
 * every case.
 */
package com.beltator.mgolf.myview;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.ToastUtil;

class InviteResponseCallback extends AjaxCallBack<String> {

	final OptRedPackDialog path;

	InviteResponseCallback(OptRedPackDialog optRedPackDialog) {
		path = optRedPackDialog;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		try {
			JSONObject jsonObject = new JSONObject(t);
			int status = jsonObject.getInt("status");
			String info = jsonObject.getString("info");
			if (status == 1)
			{//如果是邀请成功
				path.finish();;
			}
			ToastUtil.show(path, info);
		} catch (Exception e) {
			// A body that is not JSON, or that lacks either field, is only logged and shows no
			// toast.
			ErrorLogger.logException(e);
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
}
