/*
 * Serializable bean for one ad entry with advid, logo and type. advid and type are ints here,
 * while HomePageAdsEntity keeps the same names as strings.
 */
package com.beltator.mgolf.entity;

import java.io.Serializable;

public class HomeMidAdsEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	private int advid;
	private String logo;
	private int type;
	
	public int getAdvid() {
		return advid;
	}
	public String getLogo() {
		return logo;
	}
	public int getType() {
		return type;
	}
	public void setAdvid(int advid) {
		this.advid = advid;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setType(int type) {
		this.type = type;
	}
}
