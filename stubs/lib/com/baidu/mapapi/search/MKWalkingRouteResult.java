// Stand-in for the Baidu search SDK's MKWalkingRouteResult: a walking search's start node and its
// plan. No walking search is made here, so none is built.
package com.baidu.mapapi.search;

public class MKWalkingRouteResult {
	MKPlanNode start;
	MKRoutePlan plan;

	public MKPlanNode getStart() {
		return start;
	}

	public MKRoutePlan getPlan(int index) {
		return plan;
	}
}
