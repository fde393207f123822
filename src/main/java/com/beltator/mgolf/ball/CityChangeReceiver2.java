/*
 * Listens for the city-change broadcast, whose action is IndicatorFragmentActivity's simple class
 * name, stores the new city id in the shared AppConfig.cityId, and then has the owning week
 * fragment reload through loadSpecialData.
 */
package com.beltator.mgolf.ball;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltator.mgolf.tab.ui.IndicatorFragmentActivity;
import com.beltator.mgolf.util.AppConfig;

class CityChangeReceiver2 extends BroadcastReceiver {
    final SpecialWeekFragment owner;

    CityChangeReceiver2(SpecialWeekFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Putting the constant first means an intent with a null action is ignored instead of
        // throwing.
        if (IndicatorFragmentActivity.class.getSimpleName().equals(action)) {
            AppConfig.cityId = intent.getStringExtra("cityid");
            owner.loadSpecialData();
        }
    }
}
