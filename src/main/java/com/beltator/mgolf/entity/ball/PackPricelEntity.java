/*
 * Holds one price line of a package as a key string and a value string; being Serializable, a list
 * of these can go into an Intent or Bundle extra.
 */
package com.beltator.mgolf.entity.ball;

import java.io.Serializable;

/**
 * One key/value price line of a package.
 */
public class PackPricelEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
