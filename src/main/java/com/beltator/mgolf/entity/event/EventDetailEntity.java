/*
 * Holds the detail of one event and is Serializable, so it can be passed in an Intent or Bundle
 * extra. id, cid, price and writesign are ints and stay 0 when unset; the rest are text. name,
 * brief, person and contact have setters but no getters, so they are kept but cannot be read back
 * here.
 */
package com.beltator.mgolf.entity.event;

import java.io.Serializable;

/**
 * Detail of an event, filled by EventDataFetcher (fields as the JSON keys).
 */
public class EventDetailEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private int cid;
	private String title;
	private String name;
	private String brief;
	/**
	 * Start and end times are plain text, so nothing here parses them or checks their order.
	 */
	private String btime;
	private String etime;
	private String address;
	/**
	 * A whole number, so a fractional price cannot be stored.
	 */
	private int price;
	private String person;
	private String contact;
	private String mobile;
	private String content;
	private int writesign;

	public int getId() {
		return id;
	}

	public int getCid() {
		return cid;
	}

	public String getTitle() {
		return title;
	}

	public String getBtime() {
		return btime;
	}

	public String getEtime() {
		return etime;
	}

	public String getAddress() {
		return address;
	}

	public int getPrice() {
		return price;
	}

	public String getMobile() {
		return mobile;
	}

	public String getContent() {
		return content;
	}

	public int getWritesign() {
		return writesign;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setBtime(String btime) {
		this.btime = btime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setWritesign(int writesign) {
		this.writesign = writesign;
	}
}
