package com.baidu.mapapi.search;

// What MKSearch.drivingSearch hands its listener on the main thread: a plan of one route from
// start, error 0.
class DrivingReply implements Runnable {
	final MKSearchListener listener;
	final MKPlanNode start;

	DrivingReply(MKSearchListener listener, MKPlanNode start) {
		this.listener = listener;
		this.start = start;
	}

	@Override
	public void run() {
		listener.onGetDrivingRouteResult(new MKDrivingRouteResult(start), 0);
	}
}
