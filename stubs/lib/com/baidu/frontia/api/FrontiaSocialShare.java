// Stand-in for Baidu Frontia's FrontiaSocialShare: no share menu or network is here; show tells
// its listener on the main thread that the share succeeded.
package com.baidu.frontia.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class FrontiaSocialShare {

	public enum FrontiaTheme {
		DARK
	}

	public void setContext(Context context) {
	}

	public void setClientId(String mediaType, String clientId) {
	}

	public void setClientName(String mediaType, String clientName) {
	}

	public void show(View parent, FrontiaSocialShareContent content, FrontiaTheme theme,
			FrontiaSocialShareListener listener) {
		new Handler(Looper.getMainLooper()).post(new ShareReply(listener));
	}
}
