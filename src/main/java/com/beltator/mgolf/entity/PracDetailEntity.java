/*
 * Holds one practice range: its name, address, tag, contact, coordinates as text, the images as
 * one comma-separated string, and a list of PracDistriEntity distributors. All fields are plain
 * values with a getter and a setter, and nothing here checks or converts them.
 */
package com.beltator.mgolf.entity;

import java.util.ArrayList;

/**
 * A practice range with its distributors, filled by PracticeParser.
 */
public class PracDetailEntity {
	private int rgid;
	private String rgimg;// comma-separated image URLs
	private String rgname;
	private String address;
	private String rgtag;
	private String mobile;
	private String stime;
	private String city;
	private String latitude;
	private String longitude;
	/**
	 * Null until setDistributors runs; the getter hands back this same list, so changes made
	 * through it change this entity.
	 */
	private ArrayList<PracDistriEntity> distributors;

	public int getRgid() {
		return rgid;
	}

	public String getRgimg() {
		return rgimg;
	}

	public String getRgname() {
		return rgname;
	}

	public String getAddress() {
		return address;
	}

	public String getRgtag() {
		return rgtag;
	}

	public String getMobile() {
		return mobile;
	}

	public String getStime() {
		return stime;
	}

	public String getCity() {
		return city;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public ArrayList<PracDistriEntity> getDistributors() {
		return distributors;
	}

	public void setRgid(int rgid) {
		this.rgid = rgid;
	}

	public void setRgimg(String rgimg) {
		this.rgimg = rgimg;
	}

	public void setRgname(String rgname) {
		this.rgname = rgname;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setRgtag(String rgtag) {
		this.rgtag = rgtag;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * Stores the given list itself rather than a copy.
	 */
	public void setDistributors(ArrayList<PracDistriEntity> distributors) {
		this.distributors = distributors;
	}
}
