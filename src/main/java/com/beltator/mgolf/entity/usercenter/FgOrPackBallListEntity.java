/*
 * Holds one ball-usage transaction row as eleven string fields in a serializable bean; every field
 * is private and exposed by a matching getter and setter, with nothing computed or validated.
 */
package com.beltator.mgolf.entity.usercenter;

import java.io.Serializable;

public class FgOrPackBallListEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String book;// 是否已结算
	/**
	 * Counts are stored as text, so any arithmetic, such as dividing a ball_count of "300" by a
	 * number of days, needs parsing first, and a null or empty value must be handled by the
	 * caller.
	 */
	private String ball_count;// 用球总数
	private String consumer_name;// 持卡人名
	private String consumer_num;// 卡号
	private String date_count;// 日均用球
	private String price;// 订单金额
	private String rgname;// 俱乐部名
	private String sn;// 交易流水号
	private String status;// 交易状态
	private String time_count;// 交易时间
	/**
	 * Like status, the delivery type is a code string, so it is matched as "0" or "1" rather than
	 * as a number; a null means it was never set.
	 */
	private String type;// 交割类型 0(系统) 1（人工）

	public String getBall_count() {
		return ball_count;
	}

	public String getBook() {
		return book;
	}

	public String getConsumer_name() {
		return consumer_name;
	}

	public String getConsumer_num() {
		return consumer_num;
	}

	public String getDate_count() {
		return date_count;
	}

	public String getPrice() {
		return price;
	}

	public String getRgname() {
		return rgname;
	}

	public String getSn() {
		return sn;
	}

	public String getStatus() {
		return status;
	}

	public String getTime_count() {
		return time_count;
	}

	public String getType() {
		return type;
	}

	public void setBall_count(String ball_count) {
		this.ball_count = ball_count;
	}

	public void setBook(String book) {
		this.book = book;
	}

	public void setConsumer_name(String consumer_name) {
		this.consumer_name = consumer_name;
	}

	public void setConsumer_num(String consumer_num) {
		this.consumer_num = consumer_num;
	}

	public void setDate_count(String date_count) {
		this.date_count = date_count;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRgname(String rgname) {
		this.rgname = rgname;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTime_count(String time_count) {
		this.time_count = time_count;
	}

	public void setType(String type) {
		this.type = type;
	}

}
