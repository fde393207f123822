/*
 * On a pull-to-refresh gesture in the address list, it updates the pull label and stamps the
 * last-updated label with the current date and time. It then starts AddressLoadTask with the
 * current user's id to reload the addresses.
 */
package com.beltator.mgolf.usercenter;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.beltator.mgolf.address.UserApi;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final AddressListActivity activity;
	
	PullRefreshListener(AddressListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> pull) {
		pull.getLoadingLayoutProxy().setPullLabel("正加刷新...");
		// Shows the time, the date and abbreviated names in the device's locale format.
		String downTime = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		pull.getLoadingLayoutProxy().setLastUpdatedLabel(downTime);
		UserApi userApi = new UserApi(activity);
		String userId = userApi.getUserId();
		// Each pull starts a new task; nothing here prevents refreshes from overlapping.
		new AddressLoadTask(activity).execute(userId);
	}
}
