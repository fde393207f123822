/*
 * Re-runs a keyword search for page 1 in the background. On success it replaces the contents of
 * PreBuySearResProList's resultList with the returned products and refreshes the adapter. A failed
 * request gives null and leaves the current list in place; the pull-to-refresh indicator is closed
 * in both cases.
 */
package com.beltator.mgolf.prefrentbuy;

import android.os.AsyncTask;

import com.beltator.mgolf.address.ProParser;
import com.beltator.mgolf.entity.recpro.Pro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.message.BasicNameValuePair;

class SearchProductsTask extends AsyncTask<String, Void, LinkedList<Pro>> {

	final PreBuySearResProList activity;

	SearchProductsTask(PreBuySearResProList activity) {
		super();
		this.activity = activity;
	}

	protected LinkedList<Pro> searchProducts(String ... keywords) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("m", "GoodsSearch"));
		params.add(new BasicNameValuePair("a", "search"));
		// Only the first argument, the keyword, is used; the page is fixed at 1 because this task
		// restarts the list.
		params.add(new BasicNameValuePair("name", keywords[0]));
		params.add(new BasicNameValuePair("page", "1"));
		params.add(new BasicNameValuePair("terminal", "1"));
		HashMap<String, Object> map = null;
		try {
			ProParser proParser = new ProParser();
			map = proParser.fetchProList("http://api.shop.example/m.php", params,
					2);

		} catch (ConnectionPoolTimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (map == null) {
			return null;
		}
		return (LinkedList<Pro>) map.get("proList");
	}

	protected void showSearchResults(LinkedList<Pro> tempProducts) {
		if (tempProducts != null) {
			// The list is emptied and refilled in place rather than replaced, so every holder of
			// resultList sees the new results.
			activity.resultList.clear();
			activity.resultList.addAll(0, tempProducts);
			activity.adapter.notifyDataSetChanged();
		}
		activity.listView.onRefreshComplete();
		super.onPostExecute(tempProducts);
	}

	@Override
	protected LinkedList<Pro> doInBackground(String... params) {
		return searchProducts(params);
	}

	@Override
	protected void onPostExecute(LinkedList<Pro> result) {
		showSearchResults(result);
	}
}
