/*
 * Holds one goods-order row, with shipping contact and product attributes, as eleven string fields
 * in a serializable bean; each has a plain getter and setter and nothing is derived.
 */
package com.beltator.mgolf.entity.usercenter;

import java.io.Serializable;

public class FgorGoodsListEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String address;// 收货地址
	private String attr_str;// 商品属性
	private String img;// 商品图片
	private String mobile;// 电话
	private String name;// 商品名称
	/**
	 * Quantity and price are both text, so a line total needs parsing, e.g. "2" and "15.50" give
	 * 31.0; a null in either must be handled before multiplying.
	 */
	private String num_consumer;// 购买数量
	private String price;// 商品价格
	private String product_color;// 商品颜色
	private String product_size;// 商品尺寸
	private String sn;// 用户订单号
	/**
	 * Its codes run only up to 3, unlike the package order status which goes on to return states,
	 * so code shared between the two must not assume the wider set.
	 */
	private String status;// 状态|0未支付,1已支付,2已配送,3已收货

	public String getAddress() {
		return address;
	}

	public String getAttr_str() {
		return attr_str;
	}

	public String getImg() {
		return img;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getNum_consumer() {
		return num_consumer;
	}

	public String getPrice() {
		return price;
	}

	public String getProduct_color() {
		return product_color;
	}

	public String getProduct_size() {
		return product_size;
	}

	public String getSn() {
		return sn;
	}

	public String getStatus() {
		return status;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAttr_str(String attr_str) {
		this.attr_str = attr_str;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNum_consumer(String num_consumer) {
		this.num_consumer = num_consumer;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProduct_color(String product_color) {
		this.product_color = product_color;
	}

	public void setProduct_size(String product_size) {
		this.product_size = product_size;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
