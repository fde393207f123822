/*
 * Reloads the main screen's data when connectivity comes back while the activity is marked
 * offline.
 */
package com.beltator.mgolf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态变化监听器
 */
class NetworkChangeReceiver extends BroadcastReceiver {

    NetworkChangeReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 获得网络连接服务
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo can return null on devices without that network type, which is why both
        // results are null-checked.
        NetworkInfo mobile = connManager.getNetworkInfo(
                ConnectivityManager.TYPE_MOBILE); // 3g
        // 获取wifi连接状态
        NetworkInfo wifi = connManager.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI); // wifi
        connManager.getActiveNetworkInfo();
        // A connected mobile or Wi-Fi network is enough. The reload fetches the ads and the
        // current event page, then runs the update check.
        if (activity.offline && ((mobile != null && mobile.isConnected())
                || (wifi != null && wifi.isConnected()))) {
            activity.loadAds();
            activity.loadEvents(activity.currentPage);
            activity.checkUpdate();
        }

    }

    final MainActivity activity;
}
