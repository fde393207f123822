/*
 * Handles the server reply that carries a transaction number (tn) for OrPracBallAddActivity.
 * UserApi.parseTn parses the response, and the tn is stored on the activity before the status is
 * checked. Only status "1" with a non-empty tn goes on to checkUnionPlugin. Other statuses toast
 * the server's info, and exceptions toast a connection failure and are logged.
 */
package com.beltator.mgolf.usercenter;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.conn.ConnectionPoolTimeoutException;

class OrPracBallAddTnCallback extends AjaxCallBack<String> {
	final OrPracBallAddActivity activity;

	OrPracBallAddTnCallback(OrPracBallAddActivity paramOrPracBallAddActivity) {
		activity = paramOrPracBallAddActivity; 
	}
	@Override
	public void onSuccess(String responseStr) {
		super.onSuccess(responseStr);
		// 服务端返回交易流水号 tn
		try {
			UserApi api = new UserApi(activity);
			HashMap<String,Object> response =api.parseTn(responseStr);
			activity.extraInfo = (String) response.get("tn");
			String status = (String) response.get("status");
			String info = (String) response.get("info");
			// Comparing from the literal side keeps a missing status from throwing.
			if ("1".equals(status)) {
				if (!StringUtils.isEmpty(activity.extraInfo)) {
					activity.checkUnionPlugin(activity.extraInfo);
				}
			}else{
				ToastUtil.show(activity, info);
			}
		}catch (ConnectionPoolTimeoutException cpte) {
			ToastUtil.show(activity, "连接失败");
			ErrorLogger.logException(cpte);
		} catch (Exception e) {
			ToastUtil.show(activity, "连接失败");
			ErrorLogger.logException(e);
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
}
