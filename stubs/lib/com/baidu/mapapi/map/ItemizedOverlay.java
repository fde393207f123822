// Stand-in for the Baidu map SDK's ItemizedOverlay: keeps its marker items; the app's subclasses
// answer the taps.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
	}

	public void addItem(List<Item> items) {
		this.items.addAll(items);
	}

	public Item getItem(int index) {
		return items.get(index);
	}

	// No map is drawn, so a changed item needs no redraw.
	public void updateItem(Item item) {
	}

	public boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
