package com.beltator.mgolf.entity;

/**
 * A friend of the user's friend list.
 */
public class Frind {
	/**
	 * A friend is carried by name alone, with no id.
	 */
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
