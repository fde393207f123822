/*
 * Caches a weather row's four text views and icon view, filled by WeatherAdapter.getView on every
 * bind.
 */
package com.beltator.mgolf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class WeatherViewHolder {

	final WeatherAdapter adapter;
	TextView dateText;
	TextView tempText;
	TextView weatherText;
	TextView windText;
	ImageView iconView;

	WeatherViewHolder(WeatherAdapter adapter) {

		this.adapter = adapter;
	}
}
