/*
 * Serializable holder for one person signed up to an event, with name, sex, mobile and entry
 * number as public strings and no accessors.
 */
package com.beltator.mgolf.entity.event;

import java.io.Serializable;

public class EventJoinPersonsEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String name;

	public String sex;
	
	public String mobile;
	
    // 报名赛事的号码
	public String number;
}
