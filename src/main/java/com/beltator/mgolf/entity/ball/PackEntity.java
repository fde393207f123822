/*
 * Holds one package of the group-buy search; ballid ties it to its course, and price is kept as
 * text rather than a number.
 */
package com.beltator.mgolf.entity.ball;

/**
 * A package of the group-buy search, filled by BallDataFetcher.
 */
public class PackEntity {
	/**
	 * The package's own id, separate from ballid, the course id.
	 */
	private int id;
	private String title;
	private int ballid;
	private String ballimg;
	private String price;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getBallid() {
		return ballid;
	}

	public String getBallimg() {
		return ballimg;
	}

	public String getPrice() {
		return price;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setBallid(int ballid) {
		this.ballid = ballid;
	}

	public void setBallimg(String ballimg) {
		this.ballimg = ballimg;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
