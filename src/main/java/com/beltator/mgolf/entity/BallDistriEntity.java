/*
 * Serializable bean for one distributor entry of a course. BallInfoEntity carries a list of these
 * in distributorList, so the entries are serialized along with it.
 */
package com.beltator.mgolf.entity;

import java.io.Serializable;

public class BallDistriEntity implements Serializable{
	/**
	 * ID,球店ID,状态，是否可约 定金 服务符
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String dname;//经销商名字
	private int cid;
	/**
	 * pricetype and price are ints. book, cancelbook and preprice are kept as strings exactly as
	 * set, and nothing here parses them.
	 */
	private int pricetype;
	private int price;
	private String service;
	private String book;
	private String cancelbook;
	private String preprice;
	
	public String getBook() {
		return book;
	}
	public String getCancelbook() {
		return cancelbook;
	}
	public int getCid() {
		return cid;
	}
	public String getDname() {
		return dname;
	}
	public int getId() {
		return id;
	}
	public String getPreprice() {
		return preprice;
	}
	public int getPrice() {
		return price;
	}
	public int getPricetype() {
		return pricetype;
	}
	public String getService() {
		return service;
	}
	public void setBook(String book) {
		this.book = book;
	}
	public void setCancelbook(String cancelbook) {
		this.cancelbook = cancelbook;
	}
	public void setCid(int cid) {
		this.cid = cid;
	}
	public void setDname(String dname) {
		this.dname = dname;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPreprice(String preprice) {
		this.preprice = preprice;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public void setPricetype(int pricetype) {
		this.pricetype = pricetype;
	}
	public void setService(String service) {
		this.service = service;
	}
}
