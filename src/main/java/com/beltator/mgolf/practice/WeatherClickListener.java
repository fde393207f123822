/*
 * Opens the weather forecast screen with the activity's weather list as the weatherList extra;
 * when no network is available the tap is ignored.
 */
package com.beltator.mgolf.practice;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.weather.WeatherActivity;

/**
 * 练球场天气预报
 */
class WeatherClickListener implements View.OnClickListener {
    final PracInfoActivity activity;

    WeatherClickListener(PracInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            Intent intent = new Intent(activity, WeatherActivity.class);
            // The list is read at tap time, so the weather screen gets whatever the activity holds
            // then.
            intent.putExtra("weatherList", activity.weatherList);
            activity.startActivity(intent);
        }
    }
}
