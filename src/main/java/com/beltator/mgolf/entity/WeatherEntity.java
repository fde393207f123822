/*
 * Holds one forecast day as text; it has getters only and no setters, so only reflection, such as
 * gson's, or Java deserialization can fill its fields.
 */
package com.beltator.mgolf.entity;

import java.io.Serializable;

/**
 * One day of a weather forecast.
 */
public class WeatherEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String date;
	private String templer;// temperature
	private String weather;
	private String wind;
	private String pic;// icon file name

	public String getDate() {
		return date;
	}

	public String getTempler() {
		return templer;
	}

	public String getWeather() {
		return weather;
	}

	public String getWind() {
		return wind;
	}

	public String getPic() {
		return pic;
	}
}
