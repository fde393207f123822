/*
 * Listens for the city-change broadcast named after IndicatorFragmentActivity, saves the new city
 * id in AppConfig.cityId, and re-runs the sixth-day fragment's request with that city.
 */
package com.beltator.mgolf.ball;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltator.mgolf.tab.ui.IndicatorFragmentActivity;
import com.beltator.mgolf.util.AppConfig;

class Day6CityReceiver extends BroadcastReceiver {
    final SpecialDay6Fragment owner;

    Day6CityReceiver(SpecialDay6Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (IndicatorFragmentActivity.class.getSimpleName().equals(action)) {
            AppConfig.cityId = intent.getStringExtra("cityid");
            // requestSpecialList reads AppConfig.cityId when it builds its parameters, so the
            // assignment above must come first. A missing extra is sent as "null".
            owner.requestSpecialList();
        }
    }
}
