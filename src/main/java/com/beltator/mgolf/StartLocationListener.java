/*
 * When a fix carries a city name, saves that city and its coordinates to CityPrefs and
 * AppConfig.locatedCity if the city is found in the local database, or a default city with fixed
 * coordinates if it is not. A fix without a city name leaves the stored city unchanged. In both
 * cases it then hides the progress bar and starts the splash delay thread.
 */
package com.beltator.mgolf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.beltator.mgolf.address.CityPrefs;
import com.beltator.mgolf.db.CityDao;
import com.beltator.mgolf.entity.CityEntity;
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.StringUtils;

class StartLocationListener implements BDLocationListener {
	final StartActivity activity;

	StartLocationListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null)
			return;
		String cityName = location.getCity();
		if (cityName != null && cityName.length() > 0) {
			// replace removes every occurrence of these characters, so 深圳市 becomes 深圳 before the
			// lookup.
			cityName = cityName.replace("市", "");
			cityName = cityName.replace("区", "");
			boolean isCellChange = location.isCellChangeFlag();
			CityPrefs prefs = new CityPrefs(activity);

			CityDao cityDao = new CityDao(activity);
			CityEntity cityEntity = cityDao.getCityByName(cityName);
			// isEmpty catches a name made only of those characters, which is empty after
			// stripping.
			if (StringUtils.isEmpty(cityName)
					|| cityEntity == null) {// 找不到该城市时使用默认城市深圳
				prefs.setLatitude("22.551731");
				prefs.setLongitude("114.055593");
				cityName = "深圳";
				prefs.setCityName("深圳");
				AppConfig.locatedCity = cityName;
			} else {
				prefs.setCityName(cityName);
				// Coordinates are stored as decimal strings built by concatenation.
				String latitudeString = location.getLatitude() + "";
				String longitudeString = location.getLongitude() + "";
				prefs.setLatitude(latitudeString);
				prefs.setLongitude(longitudeString);
				AppConfig.locatedCity = cityName;
			}
		}
		activity.progressBar.setVisibility(View.GONE);
		// 读取首次启动标记，并启动延时线程
		SharedPreferences pfs = activity.getSharedPreferences(
				"appstart", Activity.MODE_PRIVATE);
		String isFirst = pfs.getString("first", null);
		// Each location callback that reaches this point starts its own splash thread.
		StartSplashThread st = new StartSplashThread(this);
		st.start();

	}

	@Override
	public void onReceivePoi(BDLocation location) {

	}

}
