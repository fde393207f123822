/*
 * Carries one event-order list row as five string fields in a serializable bean, set and read
 * through plain accessors without checks.
 */
package com.beltator.mgolf.entity.usercenter;

import java.io.Serializable;

/**
 * 
 * @类名 FgOrEventListEntity
 * @功能描述 活动订单返回参数bean
 * 
 */
public class FgOrEventListEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String atime;// 交易时间
	private String npeople;// 人数
	private String sn;// 订单号
	/**
	 * The status code is text, so callers must test it with string equality, e.g.
	 * "2".equals(status), not against the int 2.
	 */
	private String status;// 状态|状态，0:已失效，1:未使用带消费，2已使用，3已过期
	private String title;// 活动名称

	public String getAtime() {
		return atime;
	}

	public String getNpeople() {
		return npeople;
	}

	public String getSn() {
		return sn;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public void setAtime(String atime) {
		this.atime = atime;
	}

	public void setNpeople(String npeople) {
		this.npeople = npeople;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
