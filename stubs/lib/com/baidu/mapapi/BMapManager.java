// Stand-in for the Baidu map SDK's BMapManager: there is no map engine here; init accepts the
// key at once.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean init(MKGeneralListener listener) {
		// 0: the key is accepted
		listener.onGetPermissionState(0);
		return true;
	}
}
