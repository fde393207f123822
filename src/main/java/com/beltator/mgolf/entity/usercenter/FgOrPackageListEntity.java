/*
 * Carries one ball-bag order list row as seven string fields in a serializable bean, filled and
 * read through accessors that store and return values unchanged.
 */
package com.beltator.mgolf.entity.usercenter;

import java.io.Serializable;

/**
 * 
 * @类名 FgOrPackageListEntity
 * @功能描述 球包订单列表返回参数bean
 * 
 */
public class FgOrPackageListEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String ballname;// 球包名
	private String consumer_num;// 会员卡号
	/**
	 * The total stays text, so summing orders means parsing each value first.
	 */
	private String order_amount;// 订单总额
	/**
	 * Both code fields here are strings, so a check for the canvas type is
	 * "1".equals(product_type); comparing the field with an int would not compile.
	 */
	private String product_type;// 父类型|0,防护膜,1帆布罩
	private String sn;// 订单号
	private String status;// 状态|0未支付,1已支付,2已配送,3已收货,4预配退货,5退货完毕
	private String atime;// 交易时间

	public String getAtime() {
		return atime;
	}

	public String getBallname() {
		return ballname;
	}

	public String getConsumer_num() {
		return consumer_num;
	}

	public String getOrder_amount() {
		return order_amount;
	}

	public String getProduct_type() {
		return product_type;
	}

	public String getSn() {
		return sn;
	}

	public String getStatus() {
		return status;
	}

	public void setAtime(String atime) {
		this.atime = atime;
	}

	public void setBallname(String ballname) {
		this.ballname = ballname;
	}

	public void setConsumer_num(String consumer_num) {
		this.consumer_num = consumer_num;
	}

	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}

	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
