/*
 * Starts route planning to the current practice range, passing its coordinates, name and address;
 * without a network it only shows a toast.
 */
package com.beltator.mgolf.practice;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.MainActivity;
import com.beltator.mgolf.RoutePlan;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.ToastUtil;

/**
 * 线路规划
 */
class RoutePlanClickListener implements View.OnClickListener {
    final PracInfoActivity activity;

    RoutePlanClickListener(PracInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtil.show(activity, "网络似乎有问题，请检查！");
        } else {
            Intent fromIntent = activity.getIntent();
            // By default the coordinates are the latitude and longitude extras of the intent that
            // opened this screen; getStringExtra gives null when an extra is missing.
            String latitu = fromIntent.getStringExtra("latitude");
            String longitu = fromIntent.getStringExtra("longitude");

            // 从首页进入时使用详情中的经纬度
            String from = fromIntent.getStringExtra("from");
            // When from equals MainActivity's simple class name, the detail's own coordinates
            // replace the extras; for any other or absent from value the extras stay.
            if (from != null && MainActivity.class.getSimpleName().equals(from)) {
                latitu = activity.detail.getLatitude();
                longitu = activity.detail.getLongitude();
            }
            Intent intent = new Intent(activity, RoutePlan.class);
            intent.putExtra("latitude", latitu);
            intent.putExtra("longitude", longitu);
            intent.putExtra("ballname", activity.detail.getRgname());
            intent.putExtra("balladdress", activity.detail.getAddress());
            activity.startActivity(intent);
        }
    }
}
