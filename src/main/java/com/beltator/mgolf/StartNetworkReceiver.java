/*
 * On a connectivity broadcast, restarts location tracking once mobile data or Wi-Fi is connected:
 * any existing client is stopped and replaced by a new LocationClient that reports to
 * StartLocationListener.
 */
package com.beltator.mgolf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.location.LocationClient;

class StartNetworkReceiver extends BroadcastReceiver {
	final StartActivity activity;

	StartNetworkReceiver(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo dataNetInfo = manager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		NetworkInfo wifiNetInfo = manager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();
		if ((dataNetInfo != null && dataNetInfo.isConnected()) || wifiNetInfo.isConnected()) {
			// Stopping the old client first keeps repeated broadcasts from leaving several clients
			// running.
			if (activity.locationClient != null) {
				activity.locationClient.stop();
			}
			activity.locationClient = new LocationClient(
					activity);
			activity.locationClient
					.registerLocationListener(new StartLocationListener(
							activity));
			// The listener and options are set before start, so the first fix already goes to
			// StartLocationListener.
			activity.configureLocation();
			activity.locationClient.start(); // 启动定位组件
		}
	}
}
