/*
 * On each connectivity broadcast, checks whether the mobile or Wi-Fi network is connected. If one
 * is and activity.netUnavailable is set, it calls loadProTypes to fetch the data again.
 */
package com.beltator.mgolf.prefrentbuy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

//网络监测广播接收并作出响应，如果网络可以用，重新启动line数据采集。
class NetworkChangeReceiver extends BroadcastReceiver {

	final PreBuyNewOnline2 activity;

	NetworkChangeReceiver(PreBuyNewOnline2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = cm.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		cm.getActiveNetworkInfo();

		// Either network type is enough; getNetworkInfo can return null for a type the device
		// lacks, hence the null checks.
		if ((mobileInfo != null && mobileInfo.isConnected())
				|| (wifiInfo != null && wifiInfo.isConnected())) {
			if (activity.netUnavailable) {
				// 取数据
				activity.loadProTypes();
			}
		}
	}
}
