/*
 * Activity whose intent handling is passed unchanged to Frontia's Weixin share activity.
 */
package com.beltator.mgolf.wxapi;

import com.baidu.frontia.activity.share.FrontiaWeixinShareActivity;

public class WXEntryActivity extends FrontiaWeixinShareActivity {

	@Override
	protected boolean handleIntent() {
		return super.handleIntent();
	}
}
