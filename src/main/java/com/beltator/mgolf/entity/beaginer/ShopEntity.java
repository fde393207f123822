/*
 * Serializable bean for one shop item, with a plain getter and setter for each field that store or
 * return it unchanged. Here shid and cusid are ints and gid is a String.
 */
package com.beltator.mgolf.entity.beaginer;

import java.io.Serializable;

public class ShopEntity implements Serializable{

	private static final long serialVersionUID = 1L;
    //场次ID
	private int shid;
    //GID
	private String gid;
    //M男，W女，N无
	private String lave; 
	private String adimg;
    //discount data of every program
	private String  discount;
    //cusid
	private int cusid;
    //项目简介
	private String about;
	public String getAbout() {
		return about;
	}
	public String getAdimg() {
		return adimg;
	}
	public int getCusid() {
		return cusid;
	}
	public String getDiscount() {
		return discount;
	}
	public String getGid() {
		return gid;
	}
	public String getLave() {
		return lave;
	}
	public int getShid() {
		return shid;
	}
	public void setAbout(String about) {
		this.about = about;
	}
	public void setAdimg(String adimg) {
		this.adimg = adimg;
	}
	public void setCusid(int cusid) {
		this.cusid = cusid;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public void setGid(String gid) {
		this.gid = gid;
	}
	/**
	 * Accepts any string; the M, W or N codes on the field are not enforced.
	 */
	public void setLave(String lave) {
		this.lave = lave;
	}
	public void setShid(int shid) {
		this.shid = shid;
	}
	
}
