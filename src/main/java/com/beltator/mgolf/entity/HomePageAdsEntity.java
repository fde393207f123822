/*
 * Serializable bean with the same three fields as HomeMidAdsEntity, but all stored as strings.
 * This means advid and type compare as text, not as numbers.
 */
package com.beltator.mgolf.entity;

import java.io.Serializable;

public class HomePageAdsEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String advid;
	private String logo;
	private String type;

	public String getAdvid() {
		return advid;
	}

	public String getLogo() {
		return logo;
	}

	public String getType() {
		return type;
	}

	public void setAdvid(String advid) {
		this.advid = advid;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setType(String type) {
		this.type = type;
	}
}
