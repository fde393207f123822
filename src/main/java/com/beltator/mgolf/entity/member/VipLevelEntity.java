package com.beltator.mgolf.entity.member;

import java.io.Serializable;

/**
 * A membership level, filled by gson (keys as the field names).
 */
public class VipLevelEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	/**
	 * Price and priceinfo stay the strings of the reply. Gson fills them as they are, and nothing
	 * here turns them into numbers.
	 */
	private String price;
	private String priceinfo;
	private String introduce;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceinfo() {
		return priceinfo;
	}

	public String getIntroduce() {
		return introduce;
	}
}
