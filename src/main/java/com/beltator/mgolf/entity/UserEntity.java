/*
 * Holds one member's profile plus the status and info of a request reply. Gson sets fields
 * directly by reflection, so it can fill every field from matching keys, while code that fills it
 * by hand reaches only the fields with setters. address, rmoney and vouchers have getters but no
 * setters. uid and ballage are ints, so gson needs values that parse as whole numbers and leaves 0
 * when the key is missing.
 */
package com.beltator.mgolf.entity;

/**
 * A member: gson fills it from data[0] of the user info reply (keys as the field names),
 * UserApi.fetchUserInfo by hand. status and info carry the reply of the code requests.
 */
public class UserEntity {
	/**
	 * Public and written directly, unlike the profile fields; they are 0 and null until a reply
	 * sets them.
	 */
	public int status;
	public String info;
	private int uid;
	private String username;
	private String nickname;
	private String realname;
	private String sex;// "0" or "1"
	private String photo;// comma-separated image URLs
	private String birthday;
	private String address;
	private int ballage;
	private String account;// balance
	/**
	 * rmoney and vouchers have no setter, so only reflection, such as gson's, can fill them.
	 */
	private String rmoney;
	private String vouchers;
	private String integration;
	private String summy;
	private String mobile;
	private String vip;// "0" or "1"
	private String vipcount;

	public int getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public String getNickname() {
		return nickname;
	}

	public String getRealname() {
		return realname;
	}

	public String getSex() {
		return sex;
	}

	public String getPhoto() {
		return photo;
	}

	public String getBirthday() {
		return birthday;
	}

	/**
	 * Has no setter either; address stays null unless gson fills it.
	 */
	public String getAddress() {
		return address;
	}

	public int getBallage() {
		return ballage;
	}

	public String getAccount() {
		return account;
	}

	public String getRmoney() {
		return rmoney;
	}

	public String getVouchers() {
		return vouchers;
	}

	public String getIntegration() {
		return integration;
	}

	public String getSummy() {
		return summy;
	}

	public String getMobile() {
		return mobile;
	}

	public String getVip() {
		return vip;
	}

	public String getVipcount() {
		return vipcount;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setBallage(int ballage) {
		this.ballage = ballage;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setIntegration(String integration) {
		this.integration = integration;
	}

	public void setSummy(String summy) {
		this.summy = summy;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setVipcount(String vipcount) {
		this.vipcount = vipcount;
	}
}
