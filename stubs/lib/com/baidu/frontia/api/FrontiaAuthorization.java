// Stand-in for Baidu Frontia's FrontiaAuthorization: only its list of share targets is used.
package com.baidu.frontia.api;

public class FrontiaAuthorization {

	public enum MediaType {
		WEIXIN, SINAWEIBO, QZONE, QQFRIEND
	}
}
