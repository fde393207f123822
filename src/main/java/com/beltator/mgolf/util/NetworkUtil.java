/*
 * Checks connectivity through ConnectivityManager in three ways. isNetworkAvailable returns false
 * on a missing service, no active network or any exception. areNetworksConnected looks at wifi and
 * mobile state separately. checkNetworkOrPrompt only tests for an active network and, when there
 * is none, shows a dialog with confirm and cancel buttons before returning false.
 */
package com.beltator.mgolf.util;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

public class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager mgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (mgr == null) {
				return false;
			}
			NetworkInfo info = mgr.getActiveNetworkInfo();
			// An active but unconnected network counts as unavailable.
			if (info == null || !info.isConnected()) {
				return false;
			}
			return info.getState() == NetworkInfo.State.CONNECTED;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Only a connected wifi, or a connected mobile with wifi present but not connected, gives
	 * true; e.g. wifi info null and mobile CONNECTED fails all three tests and returns false.
	 */
	public static boolean areNetworksConnected(Context context) {
		ConnectivityManager mgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileInfo = mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		State wifi = wifiInfo == null ? null : wifiInfo.getState();
		State mobile = mobileInfo == null ? null : mobileInfo.getState();

		if (wifi != null && mobile != null
				&& State.CONNECTED != wifi
				&& State.CONNECTED == mobile)
			return true;
		if (wifi != null
				&& mobile != null
				&& State.CONNECTED != wifi
				&& State.CONNECTED != mobile)
			return false;
		if (wifi != null && State.CONNECTED == wifi)
			return true;
		return false;
	}

	public static boolean checkNetworkOrPrompt(Context context) {
		ConnectivityManager connManager = null;
		NetworkInfo info = null;
		connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		info = connManager.getActiveNetworkInfo();

		// Only a null active network triggers the prompt, so a present but disconnected network
		// still returns true.
		if (info == null) {
			new AlertDialog.Builder(context)
					.setTitle("网络不可用")
					.setMessage("设置网络吗?")
					.setPositiveButton("确认", new SettingsClickListener(context))
					.setNegativeButton("取消", new CancelClickListener()).show();
		}

		return info != null;
	}
}
