// Stand-in for the Baidu map SDK's MKGeneralListener: told by BMapManager.init whether the key is
// accepted (0) or not.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
