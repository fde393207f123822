package com.beltator.mgolf.entity;

/**
 * One image URL of a gallery.
 */
public class UrlInfo {
	/**
	 * Null until setStrUrl runs.
	 */
	private String strUrl;

	public String getStrUrl() {
		return strUrl;
	}

	public void setStrUrl(String strUrl) {
		this.strUrl = strUrl;
	}
}
