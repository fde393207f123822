/*
 * Serializable bean for one store entry with plain accessors. id and cid are ints, while book,
 * datecount, price, type, timecount and ballcount are all kept as strings.
 */
package com.beltator.mgolf.entity;

import java.io.Serializable;

public class PracDistriEntity  implements Serializable{
	/**
	 * 球房店信息 
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private String rgname; //球房店名称
	private int cid;
	private String book;//是否可以预定
	private String datecount; //时间长度
	/**
	 * Unlike the int price in BallDistriEntity, this price is a string, so it must be parsed
	 * before any arithmetic.
	 */
	private String price; //价格
	private String type;//工作日或周末节假日
	private String timecount;//工作到多少点
	/**
	 * ballcount is a string even though it holds a count, so a numeric comparison needs parsing
	 * first.
	 */
	private String ballcount;//打击位数量

	public String getBallcount() {
		return ballcount;
	}
	public void setBallcount(String ballcount) {
		this.ballcount = ballcount;
	}
	public String getBook() {
		return book;
	}
	public void setBook(String book) {
		this.book = book;
	}
	public int getCid() {
		return cid;
	}
	public void setCid(int cid) {
		this.cid = cid;
	}
	public String getDatecount() {
		return datecount;
	}
	public void setDatecount(String datecount) {
		this.datecount = datecount;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getRgname() {
		return rgname;
	}
	public void setRgname(String rgname) {
		this.rgname = rgname;
	}
	public String getTimecount() {
		return timecount;
	}
	public void setTimecount(String timecount) {
		this.timecount = timecount;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
