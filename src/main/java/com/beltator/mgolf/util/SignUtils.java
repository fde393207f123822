package com.beltator.mgolf.util;

import android.content.Context;
import android.net.Uri;

/**
 * Builds the weather request of a city.
 */
public class SignUtils {

	public SignUtils(Context context) {
	}

	/**
	 * The forecast address of the city, e.g. "深圳" gives
	 * "http://www.weather.example/weather?city=%E6%B7%B1%E5%9C%B3".
	 */
	public String getWeatherUrl(String city) {
		// Uri.encode percent-encodes the UTF-8 bytes, so a space gives %20, not +.
		return "http://www.weather.example/weather?city=" + Uri.encode(city);
	}
}
