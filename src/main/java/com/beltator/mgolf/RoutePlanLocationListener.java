/*
 * Takes each location fix as the route start and the destination from the launching intent's
 * latitude and longitude extras, stores both points on the plan, then starts a driving search
 * between them in AppConfig.routeCity.
 */
package com.beltator.mgolf;

import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.beltator.mgolf.util.AppConfig;

/**
 * 实现位置监听，获得当前位置后发起到目的地的驾车路线检索
 * 
 */
class RoutePlanLocationListener implements BDLocationListener {
	final RoutePlan plan;

	RoutePlanLocationListener(RoutePlan plan) {
		this.plan = plan;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// 把经纬度拿到
		if (location == null)
			return;

		String currentCity = location.getCity();// 获取城市
		// currentCity is stored on the plan, while the search itself is given AppConfig.routeCity.
		plan.currentCity = currentCity;
		String currentDistrict = location.getDistrict();// 获取区县
		String currentStreet = location.getStreet();// 获取街道信息
		double latitudeDouble = location.getLatitude();
		double longitudeDouble = location.getLongitude();
		// Degrees become integer micro-degrees: 22.55 becomes 22550000, and the cast truncates
		// toward zero.
		plan.startPoint = new GeoPoint((int) (latitudeDouble * 1e6),
				(int) (longitudeDouble * 1e6));

		MKPlanNode startNode = new MKPlanNode();
		startNode.pt = plan.startPoint;

		// 把目的点坐标提取到
		Intent mit = plan.getIntent();
		String latitudeString = mit.getStringExtra("latitude");
		String longitudeString = mit.getStringExtra("longitude");

		// The extras are decimal strings; a missing or non-numeric one makes parseDouble throw
		// here, before any search starts.
		double latitude = Double.parseDouble(latitudeString);
		double longitude = Double.parseDouble(longitudeString);
		plan.endPoint = new GeoPoint((int) (latitude * 1e6),
				(int) (longitude * 1e6));

		MKPlanNode endNode = new MKPlanNode();
		endNode.pt = plan.endPoint;
		// 发起驾车检索
		int result = plan.mkSearch.drivingSearch(null, startNode,
				AppConfig.routeCity, endNode);
	}

	@Override
	public void onReceivePoi(BDLocation arg0) {

	}

}
