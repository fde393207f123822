/*
 * Loads the next page of products in the background and appends it to the activity's list.
 * doInBackground expects three or four strings: sort field, sort order, page number and an
 * optional marker. It builds the list request from them plus the activity's type. onPostExecute
 * then appends the returned products, refreshes the adapter and ends the pull-to-refresh state. A
 * null result, whether from the marker, a failed request or a missing list, shows a no-more-data
 * toast.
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

/**
 * 加载更多(商品列表)异步线程 <br/>
 * 1.设置上拉加载请求参数<br/>
 * 2.执行HTTP请求获取数据 <br/>
 * 3.更新数据并显示提示信息 <br/>
 * 4.加载更多完成后恢复到默认的状态 <br/>
 */
class ProductLoadMoreTask extends AsyncTask {
	/**
	 * The owning activity, which supplies type and the shared products list, adapter and list
	 * view.
	 */
	final ShopListActivity activity;

	ProductLoadMoreTask(ShopListActivity shopListActivity) {
		activity = shopListActivity;
	}

	protected LinkedList<Pro> loadMoreProducts(String... params) {
		LinkedList<Pro> products = null;
		// "nothring" is the fourth string RefreshListener sends once the last page is loaded; the
		// request is skipped and null is returned, so only the end-of-list toast appears.
		if (params.length == 4 && "nothring".equals(params[3])) {
			return products;
		}
		ArrayList<NameValuePair> arraylist = new ArrayList<NameValuePair>();
		//参数初始化
		arraylist.add(new BasicNameValuePair("m", "ProductType"));
		arraylist.add(new BasicNameValuePair("a", "index"));
		// activity.type is turned into text through StringBuilder.append, whatever its type.
		arraylist.add(new BasicNameValuePair("type", (new StringBuilder())
				.append(activity.type).toString()));
		arraylist.add(new BasicNameValuePair("sort", params[0]));
		arraylist.add(new BasicNameValuePair("rule", params[1]));
		// The page number as text, such as "2" for the second page; ProductRefreshTask sends no
		// page parameter.
		arraylist.add(new BasicNameValuePair("page", params[2]));
		arraylist.add(new BasicNameValuePair("terminal", "1"));
		HashMap<String, Object> map = null;
		//执行HTTP请求获取列表数据
		try {
			ProParser proParser = new ProParser();
			// Any exception is printed and swallowed, so map stays null and the caller gets the
			// same null as at the end of the list.
			map = proParser.fetchProList("http://api.shop.example/m.php", arraylist, 2);
		} catch (ConnectionPoolTimeoutException e) {
			//捕捉异常并打印信息
			e.printStackTrace();
		} catch (Exception e) {
			//捕捉异常并打印信息
			e.printStackTrace();
		}
		if (map == null) {
			return products;
		}
		// A missing proList key also yields null.
		products = (LinkedList<Pro>) map.get("proList");
		return products;
	}

	protected void appendProducts(LinkedList<Pro> products) {
		/**
		 * 1.重新设置适配器数据<br/>
		 * 2.通知适配器更新视馈列表<br/>
		 * 3.更新完成后恢复到默认的状态
		 */
		if (products != null && products.size() > 0) {
			// The next page goes after the products shown.
			activity.products.addAll(products);
		}

		activity.adapter.notifyDataSetChanged();
		// Runs whether or not anything was added, so the list always leaves its refreshing state.
		activity.listView.onRefreshComplete();
		if (products == null) {
			ToastUtil.show(activity, "已没有更多数据");
		}
		// Passes through to AsyncTask.onPostExecute, which does nothing by default.
		super.onPostExecute(products);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast holds because RefreshListener passes a String[] to execute, and that array
		// arrives here as params.
		return loadMoreProducts((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		appendProducts((LinkedList<Pro>) result);
	}
}
