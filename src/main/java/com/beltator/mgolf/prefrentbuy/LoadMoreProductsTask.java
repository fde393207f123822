/*
 * Fetches one more page of search results in the background and appends it to
 * PreBuySearResProList's resultList. ProListRefreshListener passes the keyword and page number.
 * Past the last page it also passes a third "nothring" argument; then no request is made, and the
 * null result ends the refresh and shows a no-more-data toast.
 */
package com.beltator.mgolf.prefrentbuy;

import android.os.AsyncTask;

import com.beltator.mgolf.address.ProParser;
import com.beltator.mgolf.entity.recpro.Pro;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.message.BasicNameValuePair;

class LoadMoreProductsTask extends
		AsyncTask<String, Void, LinkedList<Pro>> {

	final PreBuySearResProList activity;

	LoadMoreProductsTask(PreBuySearResProList activity) {
		super();
		this.activity = activity;
	}

	protected LinkedList<Pro> requestPage(String ... params) {
		LinkedList<Pro> products = null;
		HashMap<String, Object> map = null;
		// The request runs unless exactly three arguments were given with "nothring" as the third.
		if (params.length != 3 || !"nothring".equals(params[2])) {

			ArrayList<NameValuePair> paramsnow = new ArrayList<NameValuePair>();
			paramsnow.add(new BasicNameValuePair("m", "GoodsSearch"));
			paramsnow.add(new BasicNameValuePair("a", "search"));
			paramsnow.add(new BasicNameValuePair("name", params[0]));
			paramsnow.add(new BasicNameValuePair("page", params[1]));
			paramsnow.add(new BasicNameValuePair("terminal", "1"));

			try {
				ProParser proParser = new ProParser();
				map = proParser.fetchProList("http://api.shop.example/m.php",
						paramsnow, 2);
			} catch (ConnectionPoolTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The map stays null when the fetch threw, so a network failure ends the same way as
			// having no more pages.
			if (map != null) {
				products = (LinkedList<Pro>) map.get("proList");
			}
		}
		return products;
	}

	protected void appendResults(LinkedList<Pro> tempProducts) {
		// The next page goes after the results shown.
		if (tempProducts != null && tempProducts.size() > 0) {
			activity.resultList.addAll(tempProducts);
		}
		// The adapter notify and onRefreshComplete run even when nothing was appended, so the pull
		// indicator always stops.
		activity.adapter.notifyDataSetChanged();
		activity.listView.onRefreshComplete();
		if (tempProducts == null) {
			ToastUtil.show(activity, "已没有更多数据");
		}
		super.onPostExecute(tempProducts);
	}

	@Override
	protected LinkedList<Pro> doInBackground(String... params) {
		return requestPage(params);
	}

	@Override
	protected void onPostExecute(LinkedList<Pro> result) {
		appendResults(result);
	}
}
