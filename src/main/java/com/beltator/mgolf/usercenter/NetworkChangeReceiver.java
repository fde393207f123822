/*
 * Runs on each delivered broadcast and queries the connectivity service itself rather than reading
 * the intent's extras. Mobile and WiFi are checked separately, so either one being connected is
 * enough. The activity's loadUserInfo runs only while its networkError flag is set.
 */
package com.beltator.mgolf.usercenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reloads the user center when mobile or WiFi becomes connected, but only if the activity set
 * networkError.
 */
class NetworkChangeReceiver extends BroadcastReceiver {

    NetworkChangeReceiver(UserCenterActivity activity) {
        this.activity = activity;
    }

    final UserCenterActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetInfo = connectionManager.getActiveNetworkInfo();
        // 设备可能没有移动网络或 WiFi 模块，此时对应的 NetworkInfo 为 null
        if ((mobNetInfo != null && mobNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
            // With the flag cleared, a reconnect triggers no reload.
            if (activity.networkError) {
                activity.loadUserInfo();
            }
        }
    }
}
