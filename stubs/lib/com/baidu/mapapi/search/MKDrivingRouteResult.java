// Stand-in for the Baidu search SDK's MKDrivingRouteResult: a driving search's start node and its
// one plan.
package com.baidu.mapapi.search;

public class MKDrivingRouteResult {
	private final MKPlanNode start;
	private final MKRoutePlan plan = new MKRoutePlan();

	MKDrivingRouteResult(MKPlanNode start) {
		this.start = start;
	}

	public MKPlanNode getStart() {
		return start;
	}

	/**
	 * The index is ignored.
	 */
	public MKRoutePlan getPlan(int index) {
		return plan;
	}
}
