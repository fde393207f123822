package com.beltator.mgolf.entity.beaginer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable bean for a college's detail: six string fields plus the list of its coaches. The
 * getter and setter for the list pass the same ArrayList reference through, so changes made to the
 * returned list show in this entity.
 */
public class CollegeInfoEntity implements Serializable{

	private static final long serialVersionUID = 1L;
    //学院名称
	private String name;
    //所在地址
	private String address;
    //联系电话
	private String mobile;
    //介绍
	private String introduce;
    //展示的照片
	private String picture;
    //教练的数量
	private String coachnumber;
    //教练列表
	private ArrayList<CollegeInfoCoachEntity> coach;

	public String getAddress() {
		return address;
	}
	/**
	 * Returns the stored list itself, not a copy, and returns null if setCoach was never called.
	 */
	public ArrayList<CollegeInfoCoachEntity> getCoach() {
		return coach;
	}
	
	public String getCoachnumber() {
		return coachnumber;
	}
	public String getIntroduce() {
		return introduce;
	}
	public String getMobile() {
		return mobile;
	}
	public String getName() {
		return name;
	}
	public String getPicture() {
		return picture;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCoach(ArrayList<CollegeInfoCoachEntity> coach) {
		this.coach = coach;
	}
	/**
	 * Kept apart from the coach list, so this count and getCoach().size() can differ.
	 */
	public void setCoachnumber(String coachnumber) {
		this.coachnumber = coachnumber;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
}
