/*
 * Holds a product id and image string as a serializable value object; each getter returns exactly
 * what its setter stored, with no checks.
 */
package com.beltator.mgolf.entity.recpro;

import java.io.Serializable;

public class Bsiness implements Serializable {

	private static final long serialVersionUID = 1L;
	private int proid;
	private String proimg;

	public int getProid() {
		return proid;
	}

	public String getProimg() {
		return proimg;
	}

	public void setProid(int proid) {
		this.proid = proid;
	}

	public void setProimg(String proimg) {
		this.proimg = proimg;
	}

}
