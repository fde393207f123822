/*
 * A plain holder for the prepay reply: each field is null, or 0 for retcode, until its setter
 * runs. Every value except retcode is kept as the string received, timestamp included, and the
 * getters return exactly what was set, with no checking or conversion.
 */
package com.beltator.mgolf.wxapi;

/**
 * WeChat prepay data from the server, filled by JsonParser; wpackage is the JSON key "package".
 */
public class ServerWeiRsEntity {
	private String appid;
	private String noncestr;
	private String prepayid;
	private int retcode;
	private String retmsg;
	private String sign;
	private String timestamp;
	/**
	 * Named wpackage because package is a reserved word in Java and cannot be a field name.
	 */
	private String wpackage;

	public String getAppid() {
		return appid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getSign() {
		return sign;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getWpackage() {
		return wpackage;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}

	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setWpackage(String wpackage) {
		this.wpackage = wpackage;
	}
}
