/*
 * Holds one course of a search result and is Serializable, so it can travel in an Intent or Bundle
 * extra; every field has a setter, and every field except tbname has a getter.
 */
package com.beltator.mgolf.entity;

import java.io.Serializable;

/**
 * A course of a search result.
 */
public class BallDetailEntity implements Serializable {
	/**
	 * Fixed at 1, so a serialized copy still reads back as long as the fields keep their names and
	 * types.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private String ballimg;
	private String ballname;
	private String tbname;
	private double distance;// km
	/**
	 * The coordinates are kept as text, unlike distance, which is a double.
	 */
	private String latitude;
	private String longitude;
	private int price;
	private String address;
	private String courtdata;

	public int getId() {
		return id;
	}

	public String getBallimg() {
		return ballimg;
	}

	public String getBallname() {
		return ballname;
	}

	public double getDistance() {
		return distance;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public int getPrice() {
		return price;
	}

	public String getAddress() {
		return address;
	}

	public String getCourtdata() {
		return courtdata;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setBallimg(String ballimg) {
		this.ballimg = ballimg;
	}

	public void setBallname(String ballname) {
		this.ballname = ballname;
	}

	/**
	 * tbname has no getter, so it is written here but never read back.
	 */
	public void setTbname(String tbname) {
		this.tbname = tbname;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCourtdata(String courtdata) {
		this.courtdata = courtdata;
	}
}
