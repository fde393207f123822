/*
 * Reacts to the broadcast whose action is the simple name of IndicatorFragmentActivity. It stores
 * the broadcast's "cityid" in AppConfig and has the fragment request its list again.
 */
package com.beltator.mgolf.ball;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltator.mgolf.tab.ui.IndicatorFragmentActivity;
import com.beltator.mgolf.util.AppConfig;

class SpecialNextDayReceiver extends BroadcastReceiver {
	final SpecialNextDayFragment fragment;
	
	SpecialNextDayReceiver(final SpecialNextDayFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The action is checked again even though the filter only lets this action through.
		if(IndicatorFragmentActivity.class.getSimpleName().equals(action)) {
			String newCityId = intent.getStringExtra("cityid");
			// A broadcast without "cityid" stores null, which the next request sends as "null".
			AppConfig.cityId = newCityId; 
			fragment.requestSpecials();
		}
	}

}
