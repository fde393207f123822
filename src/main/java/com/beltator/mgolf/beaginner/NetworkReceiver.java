/*
 * Reacts to a broadcast by asking ConnectivityManager for the mobile and WiFi network states and,
 * when either is connected, reloading CollegeListActivity's current page.
 */
package com.beltator.mgolf.beaginner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkReceiver extends BroadcastReceiver {
  final CollegeListActivity activity;

  NetworkReceiver(CollegeListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    NetworkInfo activeNetInfo = connectMgr.getActiveNetworkInfo();
    // 设备可能没有移动网络或 WiFi，此时对应的 NetworkInfo 为 null
    if ((mobNetInfo != null && mobNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
      // activity.page is used as it stands, so after load-more the latest requested page is
      // reloaded rather than page 1.
      activity.loadPage(activity.page);
    }

  }

}
