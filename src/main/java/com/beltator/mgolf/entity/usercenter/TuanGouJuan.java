/*
 * Holds one group-buy voucher row as a serializable bean: an int id plus text fields, each with a
 * getter and setter that store and return values unchanged.
 */
package com.beltator.mgolf.entity.usercenter;

import java.io.Serializable;

public class TuanGouJuan implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to 0 until set, the only non-null default here.
	 */
	private int did;
	private String name;
	private String etime;
	private String img;
	private String sn;
	private String sname;
	private String ordersn;
	private String ordid;
	// JSON text with tourl and password
	private String teleextcard;

	public int getDid() {
		return did;
	}

	public String getEtime() {
		return etime;
	}

	public String getImg() {
		return img;
	}

	public String getName() {
		return name;
	}

	public String getSn() {
		return sn;
	}

	public String getSname() {
		return sname;
	}

	public void setDid(int did) {
		this.did = did;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	/**
	 * Order number and order id are both kept as strings, separate from the voucher's own sn.
	 */
	public String getOrdersn() {
		return ordersn;
	}

	public String getOrdid() {
		return ordid;
	}

	public String getTeleextcard() {
		return teleextcard;
	}

	public void setOrdersn(String ordersn) {
		this.ordersn = ordersn;
	}

	public void setOrdid(String ordid) {
		this.ordid = ordid;
	}

	/**
	 * Stores the JSON as a raw string; nothing here parses or checks it.
	 */
	public void setTeleextcard(String teleextcard) {
		this.teleextcard = teleextcard;
	}

}
