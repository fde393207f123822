/*
 * Receives route search results for the route screen and draws the first plan's result. Driving,
 * transit and walking results set searchType to 0, 1 or 2, replace the map's overlays with a new
 * route overlay, fit the map to the route, move it to the route's start and show the node and
 * route buttons. Error code 4 is dropped without a message, and any other failure or null result
 * shows a not-found toast. The address, bus line, POI, share URL and suggestion callbacks do
 * nothing.
 */
package com.beltator.mgolf;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

class RoutePlanSearchListener implements MKSearchListener {
	final RoutePlan plan;

	RoutePlanSearchListener(RoutePlan plan) {
		this.plan = plan;
	}

	@Override
	public void onGetAddrResult(MKAddrInfo res, int error) {

	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int iError) {

	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
		if (error == 4) {
			// 起点或终点地址有岐义
			return;
		}
		if (error == 0 && res != null) {
			plan.searchType = 0;
			plan.routeOverlay = new RouteOverlay(plan, plan.mapView);
			// 此处仅展示一个方案作为示例
			plan.routeOverlay.setData(res.getPlan(0).getRoute(0));
			// Clearing first drops any earlier route or transit overlay; driving results then add
			// the marker overlay back alongside the new route.
			plan.mapView.getOverlays().clear();
			plan.mapView.getOverlays().add(plan.itemOverlay);
			plan.mapView.getOverlays().add(plan.routeOverlay);
			// After the refresh, zoomToSpan fits the map to the route's latitude and longitude
			// span in E6 units.
			plan.mapView.refresh();

			// 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
			plan.mapView.getController().zoomToSpan(
					plan.routeOverlay.getLatSpanE6(),
					plan.routeOverlay.getLonSpanE6());
			// 移动地图到起点
			plan.mapView.getController().animateTo(res.getStart().pt);
			// 将路线数据保存给全局变量
			plan.route = res.getPlan(0).getRoute(0);
			// 重置路线节点索引，节点浏览时使用
			plan.selectedIndex = -1;
			plan.nodeButton.setVisibility(View.VISIBLE);
			plan.routeButton.setVisibility(View.VISIBLE);
			return;
		}
		// error can no longer be 4 here, so every non-zero code or null result reaches this toast.
		if (error != 4) {
			Toast.makeText(plan, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}

	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int error) {

	}

	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) {

	}

	@Override
	public void onGetShareUrlResult(MKShareUrlResult result, int type,
			int error) {

	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult res, int error) {

	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
		if (error == 4) {
			//起点或终点地址有岐义
			return;
		}
		if (error == 0 && res != null) {
			plan.searchType = 1;
			// Transit draws the whole first plan and does not set plan.route, so route keeps
			// whatever an earlier driving or walking search stored.
			plan.transitOverlay = new TransitOverlay(plan, plan.mapView);
			//此处仅展示一个方案作为示例
			plan.transitOverlay.setData(res.getPlan(0));
			plan.mapView.getOverlays().clear();
			plan.mapView.getOverlays().add(plan.transitOverlay);
			plan.mapView.refresh();
			//使用zoomToSpan()绽放地图，使路线能完全显示在地图上
			plan.mapView.getController().zoomToSpan(plan.transitOverlay.getLatSpanE6(), 
					plan.transitOverlay.getLonSpanE6());
			//移动地图到起点
			plan.mapView.getController().animateTo(res.getStart().pt);
			// 中心点选择起点
			plan.selectedIndex = 0;
			// Transit sets selectedIndex to 0, unlike the -1 used for driving and walking results.
			plan.nodeButton.setVisibility(View.VISIBLE);
			plan.routeButton.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(plan, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
		if (error == 4) {
			// 起点或终点地址有岐义
			return;
		}
		if (error == 0 && res != null) {
			plan.searchType = 2;
			plan.routeOverlay = new RouteOverlay(plan, plan.mapView);
			// 此处仅展示一个方案作为示例
			plan.routeOverlay.setData(res.getPlan(0).getRoute(0));
			plan.mapView.getOverlays().clear();
			// Walking results leave out the marker overlay that driving results add back.
			plan.mapView.getOverlays().add(plan.routeOverlay);
			plan.mapView.refresh();

			// 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
			plan.mapView.getController().zoomToSpan(
					plan.routeOverlay.getLatSpanE6(),
					plan.routeOverlay.getLonSpanE6());
			// 移动地图到起点
			plan.mapView.getController().animateTo(res.getStart().pt);
			// 将路线数据保存给全局变量
			plan.route = res.getPlan(0).getRoute(0);
			// 重置路线节点索引，节点浏览时使用
			plan.selectedIndex = -1;
			plan.nodeButton.setVisibility(View.VISIBLE);
			plan.routeButton.setVisibility(View.VISIBLE);
			return;
		}
		// As above, error cannot be 4 here, so any non-zero code or null result shows the toast.
		if (error != 4) {
			Toast.makeText(plan, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
	}

}
