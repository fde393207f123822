/*
 * Stores a chosen city name and its longitude and latitude as strings in one private
 * SharedPreferences file named "cityname", with one key per value. Each getter returns null until
 * the matching setter has run.
 */
package com.beltator.mgolf.address;

import android.content.Context;
import android.content.SharedPreferences;

public class CityPrefs {

	private Context context;

	/**
	 * Only the context is kept; the preferences file is looked up again on every call.
	 */
	public CityPrefs(Context context) {
		this.context = context;
	}

	public String getCityName() {
		SharedPreferences settingsfile = context.getSharedPreferences(
				"cityname", Context.MODE_PRIVATE);
		return settingsfile.getString("cityname", null);
	}

	public void setCityName(String cityName) {
		SharedPreferences settingsfile = context.getSharedPreferences(
				"cityname", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settingsfile.edit();
		edit.putString("cityname", cityName);
		// commit saves the change before returning, so a following getter sees the new value.
		edit.commit();

	}

	public String getLongitude() {
		SharedPreferences settingsfile = context.getSharedPreferences(
				"cityname", Context.MODE_PRIVATE);
		return settingsfile.getString("longitude", null);
	}

	public void setLongitude(String longitude) {
		SharedPreferences settingsfile = context.getSharedPreferences(
				"cityname", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settingsfile.edit();
		edit.putString("longitude", longitude);
		edit.commit();

	}

	public String getLatitude() {
		SharedPreferences settingsfile = context.getSharedPreferences(
				"cityname", Context.MODE_PRIVATE);
		return settingsfile.getString("latitude", null);
	}

	public void setLatitude(String latitude) {
		SharedPreferences settingsfile = context.getSharedPreferences(
				"cityname", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settingsfile.edit();
		edit.putString("latitude", latitude);
		edit.commit();

	}

}
