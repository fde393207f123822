/*
 * Stores the outcome of the map SDK permission check in the application's running flag: zero sets
 * it to true and any other code sets it to false.
 */
package com.beltator.mgolf;

import com.baidu.mapapi.MKGeneralListener;

/**
 * 访问权限的监听者
 */
public class MapPermissionListener implements MKGeneralListener {

	@Override
	public void onGetNetworkState(int error) {

	}

	@Override
	public void onGetPermissionState(int error) {
		// 非零值表示验证未通过
		if (error != 0) {
			MgApplication.getInstance().running = false;
		} else {
			MgApplication.getInstance().running = true;
		}
	}
}
