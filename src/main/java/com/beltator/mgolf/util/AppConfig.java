package com.beltator.mgolf.util;

/**
 * Settings shared by the screens: the chosen city and booking date, and the server's page and pay
 * addresses.
 */
public class AppConfig {
	/** Id of the chosen city, as text. */
	public static String cityId;
	/** Name of the chosen city, without "市". */
	public static String cityName;
	/** City found by the location at start. */
	public static String locatedCity;
	/** End city of the driving route search. */
	public static String routeCity;

	/** Booking date, e.g. "2015-05-01". */
	public static String date;
	/** Booking time, e.g. "09:30". */
	public static String time;
	/** Booking date and time sent to the server, e.g. "2015-05-01 09:30:00". */
	public static String dateTime;
	/** Booking date as shown, e.g. "05月01日". */
	public static String showDate;

	/** Other download address of the newest apk, from the version check. */
	public static String verOtherUrl;

	/**
	 * The fields above are plain statics. They start as null, are set by the screens, and are lost
	 * when the process restarts.
	 */
	public static final String shareUrl = "http://www.app-server.example/";
	/**
	 * The direct apk address; verOtherUrl is the other one the version check may give.
	 */
	public static final String DOWNLOAD_URL = "http://www.app-server.example/download/mgolf.apk";
	public static final String SHARE_IMAGE_URL = "http://www.app-server.example/images/share.png";
	public static final String REGIST_AGREEMENT_URL = "http://www.app-server.example/agreement.html";

	/** UnionPay trade number ("tn") of an order; posted with orderid and money. */
	public static final String unionPayTnUrl = "http://www.app-server.example/unionpay/tn.php";
	/** WeChat prepay data of an order; posted with orderid, money and uid. */
	public static final String weixinPayUrl = "http://www.app-server.example/weixin/prepay.php";
	/** Reports a failed UnionPay payment; posted with orderid, uid and terminal. */
	public static final String orderStatusUrl = "http://www.app-server.example/unionpay/status.php";
}
