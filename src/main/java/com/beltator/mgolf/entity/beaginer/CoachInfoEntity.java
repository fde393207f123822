/*
 * Serializable bean for one coach's profile, with getters and setters that store or return each
 * value unchanged. Apart from collegeid, every field is a String, including counts, flags and the
 * price. So any numeric or yes/no test must parse the text at the point of use. The class does no
 * checks of its own.
 */
package com.beltator.mgolf.entity.beaginer;

import java.io.Serializable;

public class CoachInfoEntity implements Serializable{

	private static final long serialVersionUID = 1L;
    //球龄
	private String ballage;
    //球童姓名
	private String username;
    //手机号
	private String mobile;
    //球童教学领域
	private String coachfield;
    //品牌
	private String belong;
    //照片
	private String photo;
    //年龄
	private String age;
    //性别
	private String sex;
    //获得赞的数量
	private String praise;
    //当前用户是否已赞
	private String isPraise;
    //最佳成绩
	private String bestmark;
    //勋章类型 0立码奖牌 1大师徽章 2教练徽章 3样状奖章
	private String badges;
	private String picture;
    //价格，价格为0标示该教练不提供在线签约，在”签约教练“的界面中不显示，但是在”教练详情“中可以显示 
	private String price;

	/**
	 * The only int field; it has the same name and type as collegeid in CollegeListEntity.
	 */
	private int collegeid;
	public String getAge() {
		return age;
	}
	public String getBadges() {
		return badges;
	}
	public String getBallage() {
		return ballage;
	}
	public String getBelong() {
		return belong;
	}
	public String getBestmark() {
		return bestmark;
	}
	public String getCoachfield() {
		return coachfield;
	}
	public int getCollegeid() {
		return collegeid;
	}
	public String getIsPraise() {
		return isPraise;
	}
	public String getMobile() {
		return mobile;
	}
	public String getPhoto() {
		return photo;
	}
	public String getPicture() {
		return picture;
	}
	public String getPraise() {
		return praise;
	}
	public String getPrice() {
		return price;
	}
	public String getSex() {
		return sex;
	}
	public String getUsername() {
		return username;
	}
	public void setAge(String age) {
		this.age = age;
	}
	/**
	 * One string holds the badge value; the class does not restrict it to the listed medal codes.
	 */
	public void setBadges(String badges) {
		this.badges = badges;
	}
	public void setBallage(String ballage) {
		this.ballage = ballage;
	}
	public void setBelong(String belong) {
		this.belong = belong;
	}
	public void setBestmark(String bestmark) {
		this.bestmark = bestmark;
	}
	public void setCoachfield(String coachfield) {
		this.coachfield = coachfield;
	}
	public void setCollegeid(int collegeid) {
		this.collegeid = collegeid;
	}
	/**
	 * Takes any string; the flag is not a boolean, and no set of allowed values is enforced.
	 */
	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public void setPraise(String praise) {
		this.praise = praise;
	}
	/**
	 * The zero-price rule in the field comment is not applied here; since the value is text, a
	 * caller testing for it must compare or parse the string itself.
	 */
	public void setPrice(String price) {
		this.price = price;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
}
