/*
 * Carries one review record's fields as a serializable holder: text fields plus an int id, each
 * set and read through plain accessors with no validation, so nulls and any string pass through
 * unchanged.
 */
package com.beltator.mgolf.entity.recpro;

import java.io.Serializable;

public class Evapro implements Serializable {

	private static final long serialVersionUID = 1L;
	private String content;// 评论内容
	private String userimg;// 用户头像
	private String addtime; // 评论时间
	private String vip;// vip
	private String username;// 用户名

	/**
	 * The only numeric field; it defaults to 0 when never set, so a stored 0 cannot be told apart
	 * from an unset id.
	 */
	private int id;
	private String comimg;
	/**
	 * Stored as text, so a rating must be compared as a string rather than as a number.
	 */
	private String level;// 评论等级

	public String getAddtime() {
		return addtime;
	}

	public String getComimg() {
		return comimg;
	}

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

	public String getLevel() {
		return level;
	}

	public String getUserimg() {
		return userimg;
	}

	public String getUsername() {
		return username;
	}

	public String getVip() {
		return vip;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setComimg(String comimg) {
		this.comimg = comimg;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setUserimg(String userimg) {
		this.userimg = userimg;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

}
