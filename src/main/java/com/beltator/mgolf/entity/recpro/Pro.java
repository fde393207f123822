package com.beltator.mgolf.entity.recpro;

import java.io.Serializable;

/**
 * A product of a product list; the full detail of one product is InfoPro.
 */
public class Pro implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Gson or the setters fill these fields. Prices, discount and sold count all stay strings, so
	 * any arithmetic needs parsing first.
	 */
	private int proid;
	private String proname;
	private String proimg;// comma-separated image URLs
	private String prooprice;// old price
	private String pronprice;// new price
	/**
	 * The discount is shown as given; nothing here derives it from the old and new prices.
	 */
	private String prodis;// discount
	private String procount;// sold count

	public int getProid() {
		return proid;
	}

	public String getProname() {
		return proname;
	}

	public String getProimg() {
		return proimg;
	}

	public String getProoprice() {
		return prooprice;
	}

	public String getPronprice() {
		return pronprice;
	}

	public String getProdis() {
		return prodis;
	}

	public String getProcount() {
		return procount;
	}

	public void setProid(int proid) {
		this.proid = proid;
	}

	public void setProname(String proname) {
		this.proname = proname;
	}

	public void setProimg(String proimg) {
		this.proimg = proimg;
	}

	public void setProoprice(String prooprice) {
		this.prooprice = prooprice;
	}

	public void setPronprice(String pronprice) {
		this.pronprice = pronprice;
	}

	public void setProdis(String prodis) {
		this.prodis = prodis;
	}

	public void setProcount(String procount) {
		this.procount = procount;
	}
}
