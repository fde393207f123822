// Stand-in for the Baidu location SDK's BDLocation: a city and its coordinates; no finer address,
// accuracy or heading.
package com.baidu.location;

public class BDLocation {
	private final String city;
	private final double latitude;
	private final double longitude;

	BDLocation(String city, double latitude, double longitude) {
		this.city = city;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return "";
	}

	public String getStreet() {
		return "";
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return 0;
	}

	public float getDerect() {
		return 0;
	}

	// The city never changes between reports.
	public boolean isCellChangeFlag() {
		return false;
	}
}
