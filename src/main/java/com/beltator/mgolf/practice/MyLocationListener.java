/*
 * Copies each location fix into the map activity's shared locationData, redraws the map view, then
 * pans the map to the new position. Null fixes are dropped, and POI callbacks do nothing.
 */
package com.beltator.mgolf.practice;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MyLocationListener implements BDLocationListener {
	final PracMapActivity activity;

	public MyLocationListener(PracMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null)
			return;
		activity.locationData.latitude = location.getLatitude();
		activity.locationData.longitude = location.getLongitude();
		activity.locationData.accuracy = location.getRadius();
		activity.locationData.direction = location.getDerect();
		// 更新定位数据
		activity.mapView.refresh();
		// 移动地图到定位点
		Log.d("LocationOverlay", "receive location, animate to it");
		// GeoPoint takes integer microdegrees, so 39.915 degrees becomes 39915000 after scaling by
		// 1e6 and truncating.
		activity.mapController.animateTo(new GeoPoint((int) (activity.locationData.latitude * 1e6),
				(int) (activity.locationData.longitude * 1e6)));

	}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {

	}

}
