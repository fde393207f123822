/*
 * Carries one order's detail as a serializable bean of strings plus an int product id, each read
 * and written through plain accessors with no checks.
 */
package com.beltator.mgolf.entity.usercenter;

import java.io.Serializable;

public class OrDetailEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;// 商品名称
	private String oamount;// 订单金额
	/**
	 * Ordered and paid amounts are separate strings, so a discount is their parsed difference,
	 * e.g. "100" minus "80" gives 20.
	 */
	private String pamount;// 实付金额
	private String sn;// 订单编号
	/**
	 * Status is text, so "2".equals(status) tests success; a null status matches none of the
	 * codes.
	 */
	private String status;// 状态 0、待支付,1:失败,2:成功
	private String timecount;// 购买时间
	private String payment;// 付款方式
	private String cancelmsg;// 取消原因
	/**
	 * The only int field; it reads 0 if never set.
	 */
	private int proid;
	private String single_time;
	
	
	public String getCancelmsg() {
		return cancelmsg;
	}

	public String getName() {
		return name;
	}

	public String getOamount() {
		return oamount;
	}

	public String getPamount() {
		return pamount;
	}

	public String getPayment() {
		return payment;
	}

	public int getProid() {
		return proid;
	}

	public String getSingle_time() {
		return single_time;
	}

	public String getSn() {
		return sn;
	}

	public String getStatus() {
		return status;
	}

	public String getTimecount() {
		return timecount;
	}

	public void setCancelmsg(String cancelmsg) {
		this.cancelmsg = cancelmsg;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOamount(String oamount) {
		this.oamount = oamount;
	}

	public void setPamount(String pamount) {
		this.pamount = pamount;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public void setProid(int proid) {
		this.proid = proid;
	}

	public void setSingle_time(String single_time) {
		this.single_time = single_time;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTimecount(String timecount) {
		this.timecount = timecount;
	}

}
