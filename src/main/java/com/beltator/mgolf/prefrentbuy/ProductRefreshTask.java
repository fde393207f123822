/*
 * Reloads the product list from the start in the background and replaces the activity's list with
 * the result. doInBackground takes the sort field and sort order and builds the list request with
 * the activity's type and no page parameter. It returns the parsed products, or null on failure.
 * onPostExecute swaps them into the shared list, refreshes the adapter and ends the
 * pull-to-refresh state.
 */
package com.beltator.mgolf.prefrentbuy;

import android.os.AsyncTask;

import com.beltator.mgolf.address.ProParser;
import com.beltator.mgolf.entity.recpro.Pro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.message.BasicNameValuePair;

/**
 * 刷新数据异步线程
 */
class ProductRefreshTask extends AsyncTask {

	final ShopListActivity activity;

	ProductRefreshTask(ShopListActivity shopListActivity) {
		activity = shopListActivity;
	}

	protected LinkedList<Pro> loadProducts(String... params) {
		ArrayList arraylist = new ArrayList();
		//参数初始化
		arraylist.add(new BasicNameValuePair("m", "ProductType"));
		arraylist.add(new BasicNameValuePair("a", "index"));
		arraylist.add(new BasicNameValuePair("type", (new StringBuilder())
				.append(activity.type).toString()));
		arraylist.add(new BasicNameValuePair("sort", params[0]));
		arraylist.add(new BasicNameValuePair("rule", params[1]));
		// No page parameter is sent here; RefreshListener resets pageCounter to 1 before running
		// this task, so the next load-more asks for page 2.
		arraylist.add(new BasicNameValuePair("terminal", "1"));
		HashMap<String, Object> map = null;
		//执行HTTP请求获取列表数据
		try {
			ProParser proParser = new ProParser();
			map = proParser.fetchProList("http://api.shop.example/m.php", arraylist, 2);
		} catch (ConnectionPoolTimeoutException e) {
			//捕捉异常并打印信息
			e.printStackTrace();
		} catch (Exception e) {
			//捕捉异常并打印信息
			e.printStackTrace();
		}
		// Any exception above is printed and swallowed, leaving map null, so a failed refresh
		// returns null just like a missing proList.
		if (map == null) {
			return null;
		}
		return (LinkedList<Pro>) map.get("proList");
	}

	protected void showProducts(LinkedList<Pro> products) {
		/**
		 * 1.重新设置适配器数据<br/>
		 * 2.通知适配器更新视馈列表<br/>
		 * 3.更新完成后恢复到默认的状态
		 */
		if (products != null) {
			activity.products.clear();
			// Adding at index 0 to the emptied list is the same as appending; the list object
			// stays the same.
			activity.products.addAll(0, products);
			activity.adapter.notifyDataSetChanged();
		}
		// Runs even when the request failed, so the pull indicator always stops; the previous
		// products then stay on screen.
		activity.listView.onRefreshComplete();
		super.onPostExecute(products);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadProducts((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showProducts((LinkedList<Pro>) result);
	}
}
