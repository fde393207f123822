/*
 * Holds one spending-record row as six string fields in a serializable bean; all are public, so
 * they can be read or written directly as well as through the accessors.
 */
package com.beltator.mgolf.entity.usercenter;

import java.io.Serializable;

/**
 * 
 * @类名 ConsumerDetail
 * @功能描述 消费明细Bean
 * 
 */
public class ConsumerDetail implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Direct writes to these public fields bypass the setters, yet both routes reach the same
	 * storage; no value is parsed, so money stays text such as "12.50".
	 */
	public String addtime;
	public String trans_type;
	public String serial_number;
	public String money;
	public String status;
	public String type;
	
	public String getAddtime() {
		return addtime;
	}
	public String getMoney() {
		return money;
	}
	public String getSerial_number() {
		return serial_number;
	}
	public String getStatus() {
		return status;
	}
	public String getTrans_type() {
		return trans_type;
	}
	public String getType() {
		return type;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setSerial_number(String serial_number) {
		this.serial_number = serial_number;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTrans_type(String trans_type) {
		this.trans_type = trans_type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
