/*
 * Reloads page one of the consumption details for a category label on a background thread.
 * doInBackground builds the request and calls the API. onPostExecute copies a non-null result into
 * the owner's existing list, notifies the adapter and ends the refresh animation. Any failure
 * becomes a null result, which leaves the list as it was.
 */
package com.beltator.mgolf.usercenter;

import android.os.AsyncTask;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.usercenter.ConsumerDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.message.BasicNameValuePair;

/**
 * 异步加载
 */
class ConsumerDetailLoadTask extends AsyncTask<String, Void, LinkedList<ConsumerDetail>> {

	final ConsumerDetailMain owner;

	ConsumerDetailLoadTask(ConsumerDetailMain owner) {
		this.owner = owner;

	}

	/**
	 * 加载第一页数据
	 */
	protected LinkedList<ConsumerDetail> loadDetails(String... param) {
		// Request fields: module, action, page 1, user id, type code, page size 10 and terminal.
		ArrayList params = new ArrayList();
		params.add(new BasicNameValuePair("m", "ConsumerDetail"));
		params.add(new BasicNameValuePair("a", "index"));
		params.add(new BasicNameValuePair("page", "1"));
		String userId = new UserApi(this.owner).getUserId();
		params.add(new BasicNameValuePair("uid", userId));
		// Maps the label in param[0] to a type code; for example, the transfer label gives "5". An
		// unknown label keeps the default "0".
		String type="0";
		if ("全部".equals(param[0])) {
			type="0";
		}else if ("充值".equals(param[0])) {
			type="1";
		}else if ("转账".equals(param[0])) {
			type="5";
		}else if ("支出".equals(param[0])) {
			type="2";
		}else if ("返还".equals(param[0])) {
			type="3";
		}else if ("提现".equals(param[0])) {
			type="4";
		}
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("number", "10"));
		String terminal = "1";
		params.add(new BasicNameValuePair("terminal", terminal));

		HashMap<String, Object> resultMap=null;
		try {
			UserApi userApi = new UserApi(owner);
			 resultMap = userApi.getConsumerDetailList("http://www.server.example/m.php", params, 2);
		} catch (ConnectionPoolTimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A caught exception leaves resultMap null, so null is returned and showDetails keeps the
		// current rows.
		if (resultMap == null) {
			return null;
		}
		LinkedList<ConsumerDetail> customdetailList = (LinkedList<ConsumerDetail>) resultMap.get("customdetailList");
		return customdetailList;
	}

	/**
	 * 显示加载完成的数据
	 */
	protected void showDetails(LinkedList<ConsumerDetail> result) {

		if (result != null) {
			// 初始化数据源
			owner.detailList.clear();
			owner.detailList.clear();
			// The owner's list is refilled in place and the adapter only notified. detailList must
			// therefore be non-null here.
			owner.detailList.addAll(0, result);
			owner.adapter.notifyDataSetChanged();
		}

		// Runs whether or not data arrived, so the refresh indicator stops either way.
		owner.refreshList.onRefreshComplete();

		super.onPostExecute(result);
	}

	@Override
	protected LinkedList<ConsumerDetail> doInBackground(String... param) {
		return loadDetails(param);
	}

	@Override
	protected void onPostExecute(LinkedList<ConsumerDetail> result) {
		showDetails(result);
	}
}
