/*
 * Loads the current user's saved addresses off the UI thread and puts them into
 * AddressListActivity's list. doInBackground hands off to fetchAddresses, which sends the address
 * request through UserApi and takes the "addressList" entry from the reply map. onPostExecute
 * passes that list to showAddresses on the UI thread, which updates the activity's shared
 * addressList, rebinds the adapter and ends the pull-to-refresh.
 */
package com.beltator.mgolf.usercenter;

import android.os.AsyncTask;

import com.beltator.mgolf.address.BallDataFetcher;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.RespUserAdrrEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.message.BasicNameValuePair;

class AddressLoadTask extends AsyncTask {

	AddressLoadTask(AddressListActivity act) {
		this.activity = act;
	}

	final AddressListActivity activity;

	protected LinkedList<RespUserAdrrEntity> fetchAddresses(String... arg0) {
		HashMap<String, Object> map;

		ArrayList nvps = new ArrayList();
		UserApi userApi = new UserApi(activity);
		String uid = userApi.getUserId();
		nvps.add(new BasicNameValuePair("m", "UserInfo"));
		nvps.add(new BasicNameValuePair("a", "useraddr"));
		nvps.add(new BasicNameValuePair("uid", uid));
		nvps.add(new BasicNameValuePair("terminal", "1"));
		BallDataFetcher fetcher = new BallDataFetcher();
		String getAddressServiceUrl = "http://www.clubservice.example/m.php";
		try {
			map = new UserApi(activity).getAddressList(getAddressServiceUrl, nvps, 2);
		} catch (ConnectionPoolTimeoutException e) {
			map = null;
			e.printStackTrace();
		} catch (Exception e) {
			map = null;
			e.printStackTrace();
		}
		// a failed request leaves no map; the caller handles a null list
		if (map == null) {
			return null;
		}
		return (LinkedList<RespUserAdrrEntity>) map.get("addressList");
	}

	protected void showAddresses(LinkedList<RespUserAdrrEntity> result) {
		// A null or empty result keeps the previous addresses, so a failed refresh does not blank
		// the list; the adapter is still reset and the refresh ended either way.
		if (result != null && result.size() > 0) {
			if (activity.addressList == null) {
				activity.addressList = new LinkedList<RespUserAdrrEntity>();
			}
			activity.addressList.clear();
			activity.addressList.addAll(0, result);
		}

		activity.adapter.setAddresses(activity.addressList);
		activity.listView.onRefreshComplete();

		super.onPostExecute(result);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object doInBackground(Object... arg0) {
		// execute must be given at least one argument, a String or null, or this index or cast
		// fails.
		return fetchAddresses((String) arg0[0]);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		showAddresses((LinkedList<RespUserAdrrEntity>) result);
	}

}
