package com.beltator.mgolf.entity.regst;

/**
 * Red packet reply of a registration, filled by gson from data[0].
 */
public class RegistEntity {
	/**
	 * A missing regstatus key leaves 0, because gson keeps the int default.
	 */
	private int regstatus;
	private String owninfo;
	private String ownprice;
	private String otherinfo;

	public int getRegstatus() {
		return regstatus;
	}

	public String getOwninfo() {
		return owninfo;
	}

	public String getOwnprice() {
		return ownprice;
	}

	public String getOtherinfo() {
		return otherinfo;
	}
}
