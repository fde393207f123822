/*
 * Moves the Baidu map to the point found by a reverse-geocoding search and ignores the other
 * search callbacks. Instances are built with the owning BallsMapActivity and read its
 * mapController when an address result arrives.
 */
package com.beltator.mgolf.ball;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

/**
 * 搜索回调
 *
 */
public class BallsMapSearchListener  implements MKSearchListener {

	/**
	 * The activity whose map controller is moved when an address result comes in.
	 */
	final BallsMapActivity activity;

	public BallsMapSearchListener(final BallsMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetAddrResult(MKAddrInfo result, int iError) {
		if (result == null) {
			return;
		}
		String strInfo = "纬度：" + result.geoPt.getLatitudeE6() / 1e6 + "\n"
				+ "经度：" + result.geoPt.getLongitudeE6() / 1e6 + "\n";
		activity.mapController.animateTo(result.geoPt);
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int iError) {

	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {

	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int iError) {
	}

	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) {

	}

	@Override
	public void onGetShareUrlResult(MKShareUrlResult arg0, int arg1, int arg2) {

	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {

	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {

	}


	
}
