package com.beltator.mgolf.entity.usercenter;

import java.io.Serializable;

/**
 * A voucher, filled by gson (keys as the field names).
 */
public class VouchersListEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String money;
	private String sn;
	/**
	 * The underscores stay because gson matches the reply's keys exactly by field name.
	 */
	private String begin_time;
	private String end_time;

	public int getId() {
		return id;
	}

	public String getMoney() {
		return money;
	}

	public String getSn() {
		return sn;
	}

	public String getBegin_time() {
		return begin_time;
	}

	public String getEnd_time() {
		return end_time;
	}
}
