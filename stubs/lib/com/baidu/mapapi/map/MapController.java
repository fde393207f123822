// Stand-in for the Baidu map SDK's MapController: moves and zooms its MapView's kept centre and zoom.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void enableClick(boolean enable) {
	}

	public void setZoom(int zoom) {
		mapView.zoom = zoom;
	}

	/**
	 * Jumps at once; nothing animates.
	 */
	public void animateTo(GeoPoint point) {
		mapView.center = point;
	}

	// No map is drawn, so no zoom fits a span: the zoom stays.
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
	}
}
