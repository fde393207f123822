package com.beltator.mgolf.entity.ball;

import java.io.Serializable;

/**
 * A price period of a course, filled by BallDataFetcher; times is the JSON key "time".
 */
public class GroupPriceEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * btime and etime are plain strings; nothing here checks their format or that one precedes the
	 * other.
	 */
	private String btime;
	private String etime;
	private String type;
	private String times;
	private String price;// shown text, not a number

	public String getBtime() {
		return btime;
	}

	public String getEtime() {
		return etime;
	}

	public String getTimes() {
		return times;
	}

	public String getPrice() {
		return price;
	}

	public void setBtime(String btime) {
		this.btime = btime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
