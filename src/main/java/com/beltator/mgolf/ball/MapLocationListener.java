/*
 * Copies each location fix from the Baidu location service into the activity's shared
 * locationData, then redraws the map view so its location layer shows the new position. Null fixes
 * are ignored, and POI callbacks do nothing.
 */
package com.beltator.mgolf.ball;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class MapLocationListener implements BDLocationListener {
    final BallsMapActivity activity;

    public MapLocationListener(BallsMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            this.activity.locationData.latitude = location.getLatitude();
            this.activity.locationData.longitude = location.getLongitude();
            this.activity.locationData.accuracy = location.getRadius();
            this.activity.locationData.direction = location.getDerect();
            // 更新定位数据
            this.activity.mapView.refresh();
            Log.d("LocationOverlay", "receive location, animate to it");
        }
    }

    @Override
    public void onReceivePoi(BDLocation poiLocation) {
    }
}
