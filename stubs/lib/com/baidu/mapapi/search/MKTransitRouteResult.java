// Stand-in for the Baidu search SDK's MKTransitRouteResult: a transit search's start node and its
// plan. No transit search is made here, so none is built.
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
	MKPlanNode start;
	MKTransitRoutePlan plan;

	public MKPlanNode getStart() {
		return start;
	}

	public MKTransitRoutePlan getPlan(int index) {
		return plan;
	}
}
