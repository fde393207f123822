/*
 * Gathers one product's display and stock fields into a serializable holder that callers fill via
 * setters and read via getters; no method computes, converts or checks anything, so each value
 * comes back exactly as stored.
 */
package com.beltator.mgolf.entity.recpro;

import java.io.Serializable;

public class InfoPro implements Serializable {

	/**
	 * Fixed at 1, so Java serialization matches streams by this value instead of one derived from
	 * the class shape; changing it makes existing serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private int proid;
	private String proimg;// 商品图片
	private String proname;// 商品名称
	private String prosummy;// 商品摘要
	private String prodetail;// 商品详情
	/**
	 * The only floating-point field, while the neighbouring price is kept as text; code comparing
	 * the two must parse the string first, e.g. "99.00" to 99.0.
	 */
	private double pronprice;
	private String prooprice; // 商品价格
	private String prodis;
	private int pranum;
	/**
	 * Int fields such as this default to 0 when a source never sets them.
	 */
	private int lave;
	private String timecount;// 商品有效期
	private int comnum;// 商品评论数
	private String procolor;// 商品颜色
	private String procount;
	/**
	 * The accessor names keep the underscore (getUser_max_bought), so any code that maps by
	 * property name must use that exact spelling.
	 */
	private int user_max_bought;
	private String cid;

	public String getCid() {
		return cid;
	}

	public int getComnum() {
		return comnum;
	}

	public int getLave() {
		return lave;
	}

	public int getPranum() {
		return pranum;
	}

	public String getProcolor() {
		return procolor;
	}

	public String getProcount() {
		return procount;
	}

	public String getProdetail() {
		return prodetail;
	}

	public String getProdis() {
		return prodis;
	}

	public int getProid() {
		return proid;
	}

	public String getProimg() {
		return proimg;
	}

	public String getProname() {
		return proname;
	}

	public double getPronprice() {
		return pronprice;
	}

	public String getProoprice() {
		return prooprice;
	}

	public String getProsummy() {
		return prosummy;
	}

	public String getTimecount() {
		return timecount;
	}

	public int getUser_max_bought() {
		return user_max_bought;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setComnum(int comnum) {
		this.comnum = comnum;
	}

	public void setLave(int lave) {
		this.lave = lave;
	}

	public void setPranum(int pranum) {
		this.pranum = pranum;
	}

	public void setProcolor(String procolor) {
		this.procolor = procolor;
	}

	public void setProcount(String procount) {
		this.procount = procount;
	}

	public void setProdetail(String prodetail) {
		this.prodetail = prodetail;
	}

	public void setProdis(String prodis) {
		this.prodis = prodis;
	}

	public void setProid(int proid) {
		this.proid = proid;
	}

	public void setProimg(String proimg) {
		this.proimg = proimg;
	}

	public void setProname(String proname) {
		this.proname = proname;
	}

	public void setPronprice(double pronprice) {
		this.pronprice = pronprice;
	}

	public void setProoprice(String prooprice) {
		this.prooprice = prooprice;
	}

	public void setProsummy(String prosummy) {
		this.prosummy = prosummy;
	}

	public void setTimecount(String timecount) {
		this.timecount = timecount;
	}

	public void setUser_max_bought(int user_max_bought) {
		this.user_max_bought = user_max_bought;
	}

}
