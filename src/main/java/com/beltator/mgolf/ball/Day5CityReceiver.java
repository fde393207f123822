/*
 * Listens for the city-change broadcast named after IndicatorFragmentActivity, saves the new city
 * id in AppConfig.cityId, and re-runs the fifth-day fragment's request so its list follows the
 * selected city.
 */
package com.beltator.mgolf.ball;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltator.mgolf.tab.ui.IndicatorFragmentActivity;
import com.beltator.mgolf.util.AppConfig;

class Day5CityReceiver extends BroadcastReceiver {
    final SpecialDay5Fragment owner;

    Day5CityReceiver(SpecialDay5Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (IndicatorFragmentActivity.class.getSimpleName().equals(action)) {
            // This is set before requestSpecialList because that method reads AppConfig.cityId
            // into its cityid parameter. A missing extra stores null, which the request then sends
            // as the text "null".
            AppConfig.cityId = intent.getStringExtra("cityid");
            owner.requestSpecialList();
        }
    }
}
