// Stand-in for the Baidu search SDK's MKRoutePlan: a driving or walking plan of one route.
package com.baidu.mapapi.search;

public class MKRoutePlan {
	private final MKRoute route = new MKRoute();

	/**
	 * Index ignored.
	 */
	public MKRoute getRoute(int index) {
		return route;
	}
}
