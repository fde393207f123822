package com.beltator.mgolf.wxapi;

import com.beltator.mgolf.entity.PracDistriEntity;

/**
 * Static fields hold the payment under way across screens and are shared by every caller.
 */
public class WxPayConfig {
	public static String appId;
	public static String nonceStr;
	public static String prepayId;
	public static String sign;
	public static int timeStamp;
	public static PracDistriEntity pracDistriEntity;
	public static String accessToken = null;
	// the order of a WeChat payment under way: payment code, order number, order type (the tab of My Orders)
	public static String payment;
	public static String orderNo;
	public static int orderType;
	// the membership screen's own order details
	public static String from;
	public static String rgid;
	public static String feeCount;

	public WxPayConfig() {
	}
}
