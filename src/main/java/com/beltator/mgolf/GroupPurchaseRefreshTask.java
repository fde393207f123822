/*
 * Reloads the pack list in the background. queryPacks sends the same search parameters as the
 * load-more task, using whatever lastPackId the activity holds at that moment, and returns null on
 * any failure. displayPacks replaces the list contents only when results arrived, then refreshes
 * the adapter and ends the pull-to-refresh animation.
 */
package com.beltator.mgolf;

import android.os.AsyncTask;

import com.beltator.mgolf.address.BallDataFetcher;
import com.beltator.mgolf.entity.ball.PackEntity;
import com.beltator.mgolf.util.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.message.BasicNameValuePair;

/**
 * 下拉刷新组件监听事件刷新任务，即刷新时载入最新信息
 */
class GroupPurchaseRefreshTask extends AsyncTask {
	
	final GroupPurchaseActivity activity;
	
	GroupPurchaseRefreshTask(GroupPurchaseActivity activity) {
		this.activity = activity;
	}

	protected LinkedList<PackEntity> queryPacks(Void... params) {
		ArrayList  myParams = new ArrayList();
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
			return null;
		}
		return (LinkedList<PackEntity>) map.get("packSearchResult");
	}

	protected void displayPacks(LinkedList<PackEntity> result) {
		// 刷新更多数据的情况	
		if (result != null && result.size() > 0) {		
			activity.packEntities.clear();
			activity.packEntities.addAll(0, result);
		}
		activity.packAdapter.notifyDataSetChanged();
		activity.refreshListView.onRefreshComplete();
		super.onPostExecute(result);			
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// Needs execute to get a Void array, as GroupPurchaseRefreshListener passes new Void[0];
		// other array types fail the cast.
		return queryPacks((Void[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		displayPacks((LinkedList<PackEntity>) result);
	}
}
