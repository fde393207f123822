package com.beltator.mgolf.redpack;

import com.beltator.mgolf.entity.redpack.RedPackEntity;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.ToastUtil;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.LinkedList;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的红包列表回调
 */
class RedPackListCallback extends AjaxCallBack<String> {

	final RedPackListActivity activity;

	RedPackListCallback(RedPackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		try {
			JSONObject object = new JSONObject(t);
			// Only status 1 carries data; any other status shows the server's info message
			// instead.
			if (object.getInt("status") == 1) {
				RedPackEntity[] packs = new Gson().fromJson(object.getJSONArray("data").toString(), RedPackEntity[].class);
				// The whole list is replaced, not appended, so each load shows only the latest
				// reply.
				activity.adapter.refreshEntities(new LinkedList<RedPackEntity>(Arrays.asList(packs)));
			} else {
				ToastUtil.show(activity, object.getString("info"));
			}
		} catch (JSONException e) {
			ErrorLogger.logException(e);
		}
	}
}
