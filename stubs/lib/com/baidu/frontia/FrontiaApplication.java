// Stand-in for Baidu Frontia's FrontiaApplication: there is no Frontia service to set up here.
package com.baidu.frontia;

import android.content.Context;

public class FrontiaApplication {

	public static void initFrontiaApplication(Context context) {
	}
}
