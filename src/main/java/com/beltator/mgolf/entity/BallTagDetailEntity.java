/*
 * Serializable holder of descriptive detail for a course: grasstype, holetype, model, createtime,
 * fairwaylen, desinger, phone, ballimg, summy and related fields. Every value is set and read
 * through plain accessors, with no checks or conversions.
 */
package com.beltator.mgolf.entity;

import java.io.Serializable;

public class BallTagDetailEntity  implements Serializable{
	private static final long serialVersionUID = 1L;
	private String grasstype;
	/**
	 * area is the only numeric field. All the others are strings.
	 */
	private long area;
	/**
	 * createtime is plain text, so no date parsing or format check happens here.
	 */
	private String createtime;
	private String holetype;
	private String model;
	private String fwgtype;
	/**
	 * fairwaylen is kept as a string, so any length arithmetic needs parsing elsewhere.
	 */
	private String fairwaylen;
	private String bkdata;
	private String desinger;
	private String related;
	private String phone;
	private String ballimg;
	private String summy;
	
	public long getArea() {
		return area;
	}
	public String getBallimg() {
		return ballimg;
	}
	public String getBkdata() {
		return bkdata;
	}
	public String getCreatetime() {
		return createtime;
	}
	public String getDesinger() {
		return desinger;
	}
	public String getFairwaylen() {
		return fairwaylen;
	}
	public String getFwgtype() {
		return fwgtype;
	}
	public String getGrasstype() {
		return grasstype;
	}
	public String getHoletype() {
		return holetype;
	}
	public String getModel() {
		return model;
	}
	public String getPhone() {
		return phone;
	}
	public String getRelated() {
		return related;
	}
	public String getSummy() {
		return summy;
	}
	public void setArea(long area) {
		this.area = area;
	}
	public void setBallimg(String ballimg) {
		this.ballimg = ballimg;
	}
	public void setBkdata(String bkdata) {
		this.bkdata = bkdata;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setDesinger(String desinger) {
		this.desinger = desinger;
	}
	public void setFairwaylen(String fairwaylen) {
		this.fairwaylen = fairwaylen;
	}
	public void setFwgtype(String fwgtype) {
		this.fwgtype = fwgtype;
	}
	public void setGrasstype(String grasstype) {
		this.grasstype = grasstype;
	}
	public void setHoletype(String holetype) {
		this.holetype = holetype;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setRelated(String related) {
		this.related = related;
	}
	public void setSummy(String summy) {
		this.summy = summy;
	} 
}
