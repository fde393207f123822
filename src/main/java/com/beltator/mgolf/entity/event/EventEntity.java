/*
 * Serializable bean for one launch event or match as listed to a user. It holds ids, counts and
 * the signed-up flag as ints, and titles, times, logo, address and price as strings. Each field
 * has a getter and setter that store or return the value unchanged.
 */
package com.beltator.mgolf.entity.event;

import java.io.Serializable;

public class EventEntity implements Serializable{

	private static final long serialVersionUID = 1L;
    
    // 发布会或赛事ID
	private int id;
    // 标题
	private String title;
    // 开始时间
	private String btime;
    // 截止时间
	private String etime;
    // 是否已报名 0 未报  1已报
	private int submit;
    // 点赞数量
	private int pranum;
    // LOGO图片
	private String logo;
    // 发布会地点
	private String address;
	// 发布会价格
	private String price;

	public String getAddress() {
		return address;
	}
	public String getBtime() {
		return btime;
	}
	public String getEtime() {
		return etime;
	}
	public int getId() {
		return id;
	}
	public String getLogo() {
		return logo;
	}
	public int getPranum() {
		return pranum;
	}

	public String getPrice() {
		return price;
	}
	public int getSubmit() {
		return submit;
	}
	public String getTitle() {
		return title;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * Times are stored as text, and nothing checks that btime comes before etime.
	 */
	public void setBtime(String btime) {
		this.btime = btime;
	}
	public void setEtime(String etime) {
		this.etime = etime;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setPranum(int pranum) {
		this.pranum = pranum;
	}

	/**
	 * Price is text, so a caller comparing or adding prices must parse it.
	 */
	public void setPrice(String price) {
		this.price = price;
	}
	/**
	 * Any int is stored; only 0 and 1 have the meaning given on the field.
	 */
	public void setSubmit(int submit) {
		this.submit = submit;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
