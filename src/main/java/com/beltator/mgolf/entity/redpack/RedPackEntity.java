package com.beltator.mgolf.entity.redpack;

/**
 * A red packet; status 0 not shared, 1 used.
 */
public class RedPackEntity {
	private int id;
	/**
	 * Gson fills this in RedPackListCallback; a missing status key leaves 0, which reads as not
	 * shared.
	 */
	private int status;
	private String info;
	private String price;

	public int getId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public String getInfo() {
		return info;
	}

	public String getPrice() {
		return price;
	}
}
