/*
 * Handles the response carrying a transaction number. It parses the JSON into a map and stores tn
 * in the activity's remark field. When status is "1" and tn is non-empty, it hands tn to the
 * activity's union plugin check; any other status toasts the info text. Parse exceptions show a
 * busy toast and are logged.
 */
package com.beltator.mgolf.usercenter;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.conn.ConnectionPoolTimeoutException;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;
import com.beltator.mgolf.util.ErrorLogger;

class OrBallTnCallback extends AjaxCallBack<String> {
	OrBallTnCallback(OrBallUpdateActivity activity_orball_update) {
		activity=activity_orball_update;
	}
	final OrBallUpdateActivity activity;
	@Override
	public void onSuccess(String json) {
		super.onSuccess(json);
		try {
			UserApi vClient = new UserApi(activity);
			HashMap<String, Object> map = vClient.parseTn(json);
			// remark is assigned before status is checked, so a failed response still overwrites
			// it, possibly with null.
			activity.remark = (String) map.get("tn");
			String status = (String) map.get("status");
			String info = (String) map.get("info");

			// Comparing the literal "1" first avoids a null status throwing here.
			if ("1".equals(status)) {
				if (!StringUtils.isEmpty(activity.remark)) {
					activity.checkUnionPlugin(activity.remark);
				}
			} else {
				ToastUtil.show(activity, info);
			}

		} catch (ConnectionPoolTimeoutException e) {
			ToastUtil.show(activity, "服务器繁忙");
			ErrorLogger.logException(e);
		} catch (Exception e) {
			ToastUtil.show(activity, "服务器繁忙");
			ErrorLogger.logException(e);
		}
	}

	@Override
	public void onFailure(Throwable t, int strCode, String strMsg) {
		// A failed request only runs the base callback and shows the user nothing.
		super.onFailure(t, strCode, strMsg);
	}
}
