/*
 * Holds one article of a list: id, logo, title, type, brief and videoimg. id, logo, title and
 * brief can be read back, while type and videoimg have setters only.
 */
package com.beltator.mgolf.entity.beaginer;

/**
 * An article of the beginner lists, filled by BeginnerDataFetcher.
 */
public class KnowledgeEntity {
	private int id;
	private String logo;
	private String title;
	/**
	 * An int here, unlike the text type field of InfoDetailEntity.
	 */
	private int type;
	private String brief;
	private String videoimg;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLogo() {
		return logo;
	}

	public String getTitle() {
		return title;
	}

	public String getBrief() {
		return brief;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setVideoimg(String videoimg) {
		this.videoimg = videoimg;
	}
}
