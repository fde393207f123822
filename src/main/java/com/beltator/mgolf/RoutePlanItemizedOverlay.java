/*
 * Map overlay whose marker taps fill and show the route screen's popup, while taps on the bare map
 * hide the popup again.
 */
package com.beltator.mgolf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.beltator.mgolf.bitmap.BitmapLoader;

// 定义一个ItemizedOverlay的实现类
public class RoutePlanItemizedOverlay extends ItemizedOverlay {
	final RoutePlan plan;

	// 用MapView构造ItemizedOverlay
	public RoutePlanItemizedOverlay(RoutePlan plan,Drawable mark, MapView mapView) {
		super(mark, mapView);
		this.plan =plan;
	}

	@Override
	public boolean onTap(int index) {
		// 在此处理item点击事件
		// 获取该marker的poi
		OverlayItem item = getItem(index);
		// The tapped item is remembered so RoutePlanPopupMarkerListener can change its marker when
		// the popup itself is clicked.
		plan.selectedItem = item;
		plan.popupTitleText.setText(getItem(index).getTitle());
		plan.popupSnippetText.setText(getItem(index).getSnippet());
		// The popup layout is rendered into a bitmap because showPopup takes an array of bitmaps,
		// not views.
		Bitmap[] bitmaps = { BitmapLoader.viewToBitmap(plan.popupImageId) };
		plan.popupOverlay.showPopup(bitmaps, item.getPoint(), 32);
		// Returning true marks the item tap as handled.
		return true;
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mapView) {
		// 在此处理MapView的点击事件
		if (plan.popupOverlay != null) {
			plan.popupOverlay.hidePop();
			mapView.removeView(plan.popupView);
		}

		// Returning false leaves the map tap marked as not consumed.
		return false;
	}
}
