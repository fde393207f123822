/*
 * Serializable bean for one advert: an int id, an image string and an int type code, each stored
 * and returned unchanged by a plain getter and setter.
 */
package com.beltator.mgolf.entity.beaginer;

import java.io.Serializable;

public class AdvEntity implements Serializable{

	private static final long serialVersionUID = 1L;
    //广告对应的GID或者场馆ID
	private int proid;
    //广告图片
	private String proimg;
    //产品的类型  1训练营 2场馆 3主题发布会 4积分商品  5礼品卡 6 服务卡
	private int type;

	public int getProid() {
		return proid;
	}
	public String getProimg() {
		return proimg;
	}
	public int getType() {
		return type;
	}
	public void setProid(int proid) {
		this.proid = proid;
	}
	public void setProimg(String proimg) {
		this.proimg = proimg;
	}
	/**
	 * Any int is accepted; nothing here limits the value to the codes listed on the field.
	 */
	public void setType(int type) {
		this.type = type;
	}
	
}
