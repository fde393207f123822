/*
 * Holds the facility values of one practice range as text, plus its coordinates as doubles. Only
 * teenum, teeflo, supporting, rgimg and summy can be read back; the other nine fields have setters
 * but no getters.
 */
package com.beltator.mgolf.entity;

/**
 * Facilities of a practice range, filled by PracticeParser.
 */
public class PracTagDetailEntity {
	/**
	 * Counts and flags such as these are all strings, so they arrive as text, not numbers.
	 */
	private String teenum;
	private String teeflo;
	private String teebun;
	private String teegre;
	private String vip;
	private String lights;
	private String putgre;
	private String type;
	private String supporting;
	private String mobile;
	private String rgimg;
	private String summy;
	/**
	 * These are doubles, unlike the text coordinates of PracDetailEntity, and they stay 0.0 until
	 * set.
	 */
	private double longitude;
	private double latitude;

	public String getTeenum() {
		return teenum;
	}

	public String getTeeflo() {
		return teeflo;
	}

	public String getSupporting() {
		return supporting;
	}

	public String getRgimg() {
		return rgimg;
	}

	public String getSummy() {
		return summy;
	}

	public void setTeenum(String teenum) {
		this.teenum = teenum;
	}

	public void setTeeflo(String teeflo) {
		this.teeflo = teeflo;
	}

	public void setTeebun(String teebun) {
		this.teebun = teebun;
	}

	public void setTeegre(String teegre) {
		this.teegre = teegre;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setLights(String lights) {
		this.lights = lights;
	}

	public void setPutgre(String putgre) {
		this.putgre = putgre;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setSupporting(String supporting) {
		this.supporting = supporting;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setRgimg(String rgimg) {
		this.rgimg = rgimg;
	}

	public void setSummy(String summy) {
		this.summy = summy;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
}
