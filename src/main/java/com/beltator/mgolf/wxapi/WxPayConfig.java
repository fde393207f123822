package com.beltator.mgolf.wxapi;

import com.beltator.mgolf.entity.PracDistriEntity;

public class WxPayConfig {
	public static String appId;
	public static String nonceStr;
	public static String prepayId;
	public static String sign;
	public static int timeStamp;
	public static PracDistriEntity pracDistriEntity;
	public static String accessToken = null;

	public WxPayConfig() {
	}
}
