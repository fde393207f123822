/*
 * Loads the next page of packs in the background and appends it to the activity's list. The caller
 * passes the id of the last shown pack, which fetchMorePacks stores in lastPackId and sends as
 * lastid with a page size of 10. appendPacks then adds any results at the end, refreshes the
 * adapter and ends the pull-to-refresh animation.
 */
package com.beltator.mgolf;

import android.os.AsyncTask;

import com.beltator.mgolf.address.BallDataFetcher;
import com.beltator.mgolf.entity.ball.PackEntity;
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.message.BasicNameValuePair;

/**
 * 加载更多项的异步任务
 */
class GroupPurchaseLoadMoreTask extends AsyncTask {
	
	final GroupPurchaseActivity activity;
	
	GroupPurchaseLoadMoreTask(GroupPurchaseActivity activity) {
		this.activity = activity;
	}

	protected LinkedList<PackEntity> fetchMorePacks(String... params) {
		ArrayList myParams = new ArrayList();
		activity.lastPackId = params[0];
		myParams.add(new BasicNameValuePair("m", "Packages"));
		myParams.add(new BasicNameValuePair("a", "packSearch"));
		myParams.add(new BasicNameValuePair("cityid", activity.cityId));
		myParams.add(new BasicNameValuePair("lastid", activity.lastPackId));
		myParams.add(new BasicNameValuePair("size", "10"));
		myParams.add(new BasicNameValuePair("date", AppConfig.date));
		myParams.add(new BasicNameValuePair("terminal", "1"));
		BallDataFetcher fetcher = new BallDataFetcher();
		HashMap map = null;
		try {
			map = fetcher.getPackSearchResult("http://www.teetime.example/m.php", myParams, 2);
		} catch (ConnectionPoolTimeoutException cptE) {
			cptE.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 请求失败时没有结果
		if (map == null) {
			// Any exception above leaves map null, so a failed request reaches appendPacks as
			// null, the same as a missing result.
			return null;
		}
		return (LinkedList<PackEntity>)map.get("packSearchResult");
	}

	protected void appendPacks(LinkedList<PackEntity> result) {
		if (result != null && result.size() > 0) {
			activity.packEntities.addAll(activity.packEntities.size(), result);
		}					
		activity.packAdapter.notifyDataSetChanged();
		activity.refreshListView.onRefreshComplete();
		// A null result, including one from a failed request, shows the no-more-data toast; an
		// empty list does not.
		if (result == null) {
			ToastUtil.show(activity, "已没有更多数据");
		}
		super.onPostExecute(result);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// The cast needs execute to be called with a String array, as GroupPurchaseRefreshListener
		// does; any other array type throws ClassCastException.
		return fetchMorePacks((String[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		appendPacks((LinkedList<PackEntity>) result);
	}
}
