package com.beltator.mgolf.entity.event;

import java.io.Serializable;

/**
 * Serializable pair of public strings, id and name, which callers set and read directly.
 */
public class EventSend2DataEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String id;

	public String name;
}
