/*
 * Map marker overlay for practice locations. Tapping a marker writes its title, index and snippet
 * into the activity's popup views, renders popInfoView to a bitmap and shows that bitmap at the
 * marker's point. Tapping elsewhere on the map hides the popup and removes the popup button.
 */
package com.beltator.mgolf.practice;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.beltator.mgolf.bitmap.BitmapLoader;

public class PracticeItemOverlay extends ItemizedOverlay {


	final PracMapActivity activity;

	private PopupOverlay popup;

	public PracticeItemOverlay(PracMapActivity activity, Drawable marker, MapView mapView,
			PopupOverlay pop) {
		super(marker, mapView);
		this.activity = activity;
		this.popup = pop;
	}


	/**
	 * 标记点击处理事件
	 */
	@Override
	public boolean onTap(int i) {
		OverlayItem item = getItem(i);
		activity.selectedItem = item;
		activity.textCacheView.setText(getItem(i).getTitle());
		// The index stored here is what MapPopupClickListener later reads back as the pracMarkers
		// key.
		activity.ballIdView.setText(i + "");
		activity.popDownView.setText(getItem(i).getSnippet());
		Bitmap bMap[] = new Bitmap[1];
		bMap[0] = BitmapLoader.viewToBitmap(activity.popInfoView);
		popup.showPopup(bMap, item.getPoint(), 70);
		return true;
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mMapView) {
		if (null != popup) {
			popup.hidePop();
			mMapView.removeView(activity.popButton);
		}
		// Returning false leaves the map tap unconsumed, so other handlers still see it.
		return false;
	}

}
