/*
 * Serializable bean for one row of a college list: name, address, photo, coach count and distance
 * as strings, plus an int collegeid, each with a plain getter and setter.
 */
package com.beltator.mgolf.entity.beaginer;

import java.io.Serializable;

public class CollegeListEntity implements Serializable{

	private static final long serialVersionUID = 1L;
    //学院名称
	private String name;
    //所在地址
	private String address;
    //ID
	private int collegeid;
    //照片
	private String photo;
    //教练数量
	private String coachnumber;
    //距离
	private String distance;
	
	public String getAddress() {
		return address;
	}
	public String getCoachnumber() {
		return coachnumber;
	}
	public int getCollegeid() {
		return collegeid;
	}
	public String getDistance() {
		return distance;
	}
	public String getName() {
		return name;
	}
	public String getPhoto() {
		return photo;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCoachnumber(String coachnumber) {
		this.coachnumber = coachnumber;
	}
	public void setCollegeid(int collegeid) {
		this.collegeid = collegeid;
	}
	/**
	 * Distance is kept as display text; sorting by it needs parsing, since string order is not
	 * numeric order.
	 */
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}

}
