/*
 * Search callbacks for the practice map. Only the address lookup result does anything: it pans the
 * map controller to the returned point. Every other result type is ignored.
 */
package com.beltator.mgolf.practice;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

public class SearchResultListener implements MKSearchListener {

	final PracMapActivity activity;

	public SearchResultListener(PracMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetPoiResult(MKPoiResult result, int type, int iError) {
	}


	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError) {

	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult result, int iError) {
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError) {
	}

	@Override
	public void onGetAddrResult(MKAddrInfo res, int error) {
		// A null address result leaves the map where it is; any non-null result moves the map
		// whatever the error code.
		if (res == null) {
			return;
		} else {
			// The point's coordinates are stored as integer microdegrees, so dividing by 1e6 gives
			// degrees; for example, 39915000 becomes 39.915.
			String strInfo = "纬度：" + res.geoPt.getLatitudeE6() / 1e6 + "\n";
			strInfo += "经度：" + res.geoPt.getLongitudeE6() / 1e6 + "\n";

			activity.mapController.animateTo(res.geoPt);
		}
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int iError) {
	}

	@Override
	public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int iError) {

	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {
	}
}
