package com.beltator.mgolf.entity;

import java.io.Serializable;

/**
 * A city row of the city table (same column names). Two cities are equal when their ids are.
 */
public class CityEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private int pid;
	private int regtion_level;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getPid() {
		return pid;
	}

	public int getRegtion_level() {
		return regtion_level;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public void setRegtion_level(int regtion_level) {
		this.regtion_level = regtion_level;
	}

	@Override
	public boolean equals(Object o) {
		// Only id counts: rows with one id but different names are equal, so a set keeps just one.
		return o instanceof CityEntity && ((CityEntity) o).id == id;
	}

	@Override
	public int hashCode() {
		// Matches equals: equal ids always give equal hashes.
		return id;
	}
}
