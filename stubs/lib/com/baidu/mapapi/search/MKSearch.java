// Stand-in for the Baidu search SDK's MKSearch: answers its listener on the main thread. A driving
// search answers a plan of one route (with no steps) from the start node; a geocode answers that
// nothing was found, as there are no place names here.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;

public class MKSearch {
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public int geocode(String address, String city) {
		new Handler(Looper.getMainLooper()).post(new GeocodeReply(listener));
		return 0;
	}

	/**
	 * End node and cities are ignored.
	 */
	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		new Handler(Looper.getMainLooper()).post(new DrivingReply(listener, start));
		return 0;
	}
}
