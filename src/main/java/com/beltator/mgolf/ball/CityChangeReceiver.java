/*
 * Listens for broadcasts whose action is IndicatorFragmentActivity's simple name, records the new
 * city and has the owning SpecialBallFragment reload its special list.
 */
package com.beltator.mgolf.ball;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltator.mgolf.tab.ui.IndicatorFragmentActivity;
import com.beltator.mgolf.util.AppConfig;

class CityChangeReceiver extends BroadcastReceiver {

	final SpecialBallFragment owner;

	CityChangeReceiver(SpecialBallFragment specialBallFragment) {
		this.owner = specialBallFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();

		if (IndicatorFragmentActivity.class.getSimpleName().equals(action)) {

			// The city id goes into shared static AppConfig before the reload, so
			// requestSpecialList and other screens read the new value.
			AppConfig.cityId = intent.getStringExtra("cityid");
			owner.requestSpecialList();
		}

	}

}
