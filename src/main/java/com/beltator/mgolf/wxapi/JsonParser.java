/*
 * Turns a payment server's JSON reply into a map. It copies status as whatever JSON type it holds,
 * plus info as a string. When the data array is non-empty, its first object is mapped field by
 * field into a ServerWeiRsEntity stored under serverWeiRsEntity. A missing required key raises
 * JSONException to the caller.
 */
package com.beltator.mgolf.wxapi;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

	public HashMap<String, Object> parseResponse(String string)
			throws JSONException {
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		JSONObject json = new JSONObject(string);
		JSONArray jsArray;

		// 获取微信支付接口 status
		requestParams.put("status", json.get("status"));
		requestParams.put("info", json.getString("info"));

		// 微信rsp
		jsArray = json.getJSONArray("data");
		if (jsArray != null && jsArray.length() > 0) {
			JSONObject jsonItem = jsArray.getJSONObject(0);
			ServerWeiRsEntity serverWeiRsEntity = new ServerWeiRsEntity();
			serverWeiRsEntity.setAppid(jsonItem.getString("appid"));
			serverWeiRsEntity.setNoncestr(jsonItem.getString("noncestr"));
			serverWeiRsEntity.setPrepayid(jsonItem.getString("prepayid"));
			serverWeiRsEntity.setRetcode(jsonItem.getInt("retcode"));
			serverWeiRsEntity.setRetmsg(jsonItem.getString("retmsg"));
			serverWeiRsEntity.setSign(jsonItem.getString("sign"));
			serverWeiRsEntity.setTimestamp(jsonItem.getString("timestamp"));
			// The JSON key package is stored through setWpackage.
			serverWeiRsEntity.setWpackage(jsonItem.getString("package"));
			requestParams.put("serverWeiRsEntity", serverWeiRsEntity);
		}
		return requestParams;
	}
}
