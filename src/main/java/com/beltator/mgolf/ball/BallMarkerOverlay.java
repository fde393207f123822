/*
 * Map marker layer for ball locations that shows an info popup when a marker is tapped and hides
 * it on taps elsewhere on the map. A marker tap stores the tapped item on the activity and writes
 * its title, index and snippet into the activity's popup views. It then renders that view to a
 * bitmap and shows it at the marker's point.
 */
package com.beltator.mgolf.ball;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.beltator.mgolf.bitmap.BitmapLoader;

public class BallMarkerOverlay extends ItemizedOverlay {
    final BallsMapActivity activity;
    private PopupOverlay popup = null;

    public BallMarkerOverlay(BallsMapActivity activity,
            Drawable marker, MapView mapView, PopupOverlay popup) {
        super(marker, mapView);
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public boolean onTap(int index) {
        OverlayItem item = getItem(index);
        this.activity.overlayItem = item;
        this.activity.cacheView.setText(getItem(index).getTitle());
        // The index, as text, is the key that BallsMapPopupClickListener later reads back to look
        // up the ball in markerBalls.
        this.activity.ballIdView.setText(index+"");
        this.activity.popDownView.setText(getItem(index).getSnippet());
        // The views must be filled before this conversion, because the popup shows a bitmap
        // snapshot rather than the live view.
        Bitmap[] bitMaps = { BitmapLoader.viewToBitmap(
                this.activity.popInfoView) };
        popup.showPopup(bitMaps, item.getPoint(), 70);
        return true;
    }

    @Override
    public boolean onTap(GeoPoint pt, MapView mapView) {
        if (popup != null) {
            popup.hidePop();
            mapView.removeView(this.activity.popButton);
        }
        // Returning false leaves the tap unconsumed.
        return false;
    }
}
