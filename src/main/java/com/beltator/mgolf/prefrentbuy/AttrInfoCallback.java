/*
 * Reads a stock query response for the product attribute screen and takes values from the first
 * element of the "data" array. It shows the per-person purchase limit, stores the remaining stock
 * in activity.stock and displays it. When no stock remains, it shows an out-of-stock toast only
 * while activity.initDone is false. A parse error is only logged.
 */
package com.beltator.mgolf.prefrentbuy;

import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

class AttrInfoCallback extends AjaxCallBack<String> {
	final ProAtrrActivity activity;

	AttrInfoCallback(ProAtrrActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		try {
			JSONObject json;
			json = new JSONObject(t);
			String status = json.getString("status");
			JSONArray datas = json.getJSONArray("data");
			// An empty data array gets the same toast as zero stock but leaves the labels as they
			// were.
			if (datas != null && datas.length() > 0) {
				JSONObject data = datas.getJSONObject(0);
				int lave = data.getInt("lave");
				int max = data.getInt("user_max_bought");
				activity.maxBoughtText.setText("数量(每人限购" + max + "件)");
				activity.stock = lave;
				if (lave > 0) {
					activity.stockText.setText("库存"+activity.stock+"件");
				} else {
					activity.stockText.setText("库存0件");
					if(!activity.initDone)ToastUtil.show(activity,
							"已无货");
				}
			} else {
				if(!activity.initDone)ToastUtil.show(activity,
						"已无货");
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String errMsg) {
		super.onFailure(t, strMsg, errMsg);
	}
}
