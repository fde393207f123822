// Stand-in for Baidu Frontia's FrontiaWeixinShareActivity, the screen WeChat answers a share to.
// No WeChat answers here, so there is no intent to handle.
package com.baidu.frontia.activity.share;

import android.app.Activity;

public class FrontiaWeixinShareActivity extends Activity {

	protected boolean handleIntent() {
		return false;
	}
}
