// Stand-in for the Baidu map SDK's PopupOverlay: no map is drawn, so it shows and hides nothing.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay {

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
	}

	public void showPopup(Bitmap[] bitmaps, GeoPoint point, int yOffset) {
	}

	public void hidePop() {
	}
}
