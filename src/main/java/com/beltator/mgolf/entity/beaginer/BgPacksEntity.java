/*
 * Serializable bean for one pack record: two int ids and six string fields, each with a getter and
 * setter that store or return the value unchanged. Nothing is checked or defaulted, so unset
 * strings stay null and unset ints stay 0.
 */
package com.beltator.mgolf.entity.beaginer;

import java.io.Serializable;

public class BgPacksEntity implements Serializable{

	/**
	 * Java serialization compares this id on read, so changing it makes earlier serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
    //GID
	private int gid;
    //ID
	private int id;
    //”M“男士场”W“女士场，“N”无
	private String shid; 
	private String adimg;
    //场费
	private String discount;
	/**
	 * Held as a String here, while ShopEntity keeps its cusid as an int.
	 */
	private String cusid;
	private String lave;
	private String about;
	public String getAbout() {
		return about;
	}
	public String getAdimg() {
		return adimg;
	}
	public String getCusid() {
		return cusid;
	}
	public String getDiscount() {
		return discount;
	}
	public int getGid() {
		return gid;
	}
	public int getId() {
		return id;
	}
	public String getLave() {
		return lave;
	}
	public String getShid() {
		return shid;
	}
	public void setAbout(String about) {
		this.about = about;
	}
	public void setAdimg(String adimg) {
		this.adimg = adimg;
	}
	public void setCusid(String cusid) {
		this.cusid = cusid;
	}
	/**
	 * The fee is kept as text, so any arithmetic on it needs parsing by the caller.
	 */
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public void setGid(int gid) {
		this.gid = gid;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLave(String lave) {
		this.lave = lave;
	}
	/**
	 * Stores any string, not only the M, W or N codes listed on the field.
	 */
	public void setShid(String shid) {
		this.shid = shid;
	}
	
}
