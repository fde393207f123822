/*
 * Parses the server reply that carries a "tn" value for an event order. The value is stored on the
 * activity before the status check, so a failed reply still overwrites it. On status "1" with a
 * non-empty value, the activity's plug-in check runs; otherwise the server's info is shown. Parse
 * errors show a connection failure toast.
 */
package com.beltator.mgolf.usercenter;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.conn.ConnectionPoolTimeoutException;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

class EventTnCallback extends AjaxCallBack<String> {
	final OrEventAddActivity activity;
	
	EventTnCallback(OrEventAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final String html) {
		super.onSuccess(html);
		try {
			UserApi api = new UserApi(activity);
			HashMap<String, Object> map = api.parseTn(html);
			activity.extraInfo = (String) map.get("tn");
			String status = (String) map.get("status");
			String info = (String) map.get("info");
			if("1".equals(status)) {
				if (!StringUtils.isEmpty(activity.extraInfo)) {
					activity.checkUnionPlugin(activity.extraInfo);
				}
			} else {
				ToastUtil.show(activity, info);
			}
		} catch (ConnectionPoolTimeoutException e0) {
			ToastUtil.show(activity, "连接失败");
			ErrorLogger.logException(e0);
		} catch (Exception e1) {
			ToastUtil.show(activity, "连接失败");
			ErrorLogger.logException(e1);
		}
	}
	
	@Override
	public void onFailure(Throwable t, int code, String msg) {
		// Only the base class runs here, so a failed request shows no toast.
		super.onFailure(t, code, msg);
	}
}
