/*
 * Serializable bean for one member-center list row, holding three strings, each with a plain
 * getter and setter that store or return the value unchanged.
 */
package com.beltator.mgolf.entity.member;

import java.io.Serializable;

public class MemberCenterListEntity implements Serializable{

	private static final long serialVersionUID = 1L;

	private String info;
	/**
	 * Play time is kept as text, so ordering rows by it needs parsing by the caller.
	 */
	private String playtime;
	private String rname;
	
    public String getInfo() {
		return info;
	}
	public String getPlaytime() {
		return playtime;
	}
	public String getRname() {
		return rname;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setPlaytime(String playtime) {
		this.playtime = playtime;
	}
	public void setRname(String rname) {
		this.rname = rname;
	}
	
}
