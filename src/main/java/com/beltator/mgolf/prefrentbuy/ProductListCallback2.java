/*
 * Handles the product-list reply for one fragment page. It parses the JSON, converts the data
 * array into products with Gson, records the page count, and then replaces or extends the
 * fragment's list before refreshing the adapter. The requested page number is kept so the reply
 * can tell a first page from a later one. The pull layout's loading state is ended on success and
 * on failure.
 */
package com.beltator.mgolf.prefrentbuy;

import com.google.gson.Gson;
import com.beltator.mgolf.entity.recpro.Pro;
import com.beltator.mgolf.page.Pageinfo;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.ToastUtil;

import java.util.LinkedList;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductListCallback2 extends AjaxCallBack<String>{
	
	final ProductListFragment fragment;
	private final int requestPage;
	
	ProductListCallback2(final ProductListFragment fragment, final int requestPage) {
		super();
		this.fragment = fragment;
		this.requestPage = requestPage;
	}
	
	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			String status = jsonObject.getString("status");
			String info = jsonObject.getString("info");
			String data = jsonObject.getJSONArray("data").toString();
			Gson gson = new Gson();
			JSONArray jsonArray = jsonObject.getJSONArray("pageinfo");
			Pageinfo pageinfo = gson.fromJson(jsonArray.getJSONObject(0).toString(), Pageinfo.class);
			// 将从服务器取得的数据转型
			LinkedList<Pro> lists = gson.fromJson(data, new ProductListTypeToken(this).getType());
			// totalPages is taken from the first pageinfo entry before the status check, so even a
			// reply with no data updates the limit that loadPage tests.
			fragment.totalPages = pageinfo.getTotalPages();
			if ("1".equals(status) && lists.size() > 0) {
				// && binds tighter than ||. Page 1 over a non-empty list replaces it, and page 3
				// appends after the existing items. Page 1 over an empty list appends, which comes
				// to the same thing.
				if (requestPage == 1 && fragment.proList.size() > 0 || requestPage < 2 && fragment.filtered != true && fragment.proList.size() > 0) {
					fragment.proList.clear();
					fragment.proList.addAll(lists);
				} else {
					fragment.proList.addAll(fragment.proList.size(), lists);
				}
				fragment.adapter.setProducts(fragment.proList);
			} else {
				ToastUtil.show(fragment.getActivity(), "没有相关数据");
				fragment.proList.clear();
				fragment.adapter.setProducts(fragment.proList);
			}
		} catch (JSONException e) {
			ErrorLogger.logException(e);
		}
		// Sits outside the try, so a JSONException still ends the loading state, leaving the list
		// untouched.
		fragment.refreshLayout.finishLoading(0);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ToastUtil.show(fragment.getActivity(), "网络请求失败");
		fragment.refreshLayout.finishLoading(0);
	}
}
