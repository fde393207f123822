/*
 * Puts the courses passed in the intent on a map, one titled marker per course, and geocodes the
 * given city name. onCreate makes sure the application's map manager exists and sets up the map
 * view. It then starts the geocode, calls addMarkers and starts a location client. The popup views
 * and markerBalls are package-private fields; addMarkers fills them for the overlay and popup
 * listener that receive this activity. The lifecycle methods pass pause, resume and destroy on to
 * the map view.
 */
package com.beltator.mgolf.ball;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.beltator.mgolf.MapPermissionListener;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.bitmap.BitmapLoader;
import com.beltator.mgolf.entity.BallDetailEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 功能描述：在地图上显示球场列表，点击标记的弹出框进入球场详情
 */
@SuppressWarnings({ "deprecation", "unchecked" })
public class BallsMapActivity extends SwipeBackActivity {

	OverlayItem overlayItem;
	TextView cacheView;
	TextView ballIdView;
	TextView popDownView;
	View popInfoView;
	Button popButton;
	// Keyed by the list index as text, which is what the marker tap writes into ballIdView.
	Map<String, BallDetailEntity> markerBalls = new HashMap<String, BallDetailEntity>();
	MapController mapController;
	LocationData locationData;
	MapView mapView;
	LocationClient locationClient;

	private List<BallDetailEntity> balls;

	/**
	 * 添加球场标记
	 */
	private void addMarkers() {
		// Each call inflates new popup views and rebinds these fields, and it uses mapView, which
		// onCreate sets before calling here.
		View popView = getLayoutInflater().inflate(R.layout.custom_text_view3, null);
		popInfoView = popView.findViewById(R.id.popinfo);
		cacheView = (TextView) popView.findViewById(R.id.textcache);
		popDownView = (TextView) popView.findViewById(R.id.popdown);
		ballIdView = (TextView) popView.findViewById(R.id.ballid);
		popButton = new Button(this);

		ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();
		BitmapDrawable marker = null;
		// balls must be non-null. An empty list gives no items and leaves marker null for the
		// overlay.
		for (int i = 0; i < balls.size(); i++) {
			BallDetailEntity ball = balls.get(i);
			// The key is the list index as text; for example, the third course is stored under
			// "2".
			markerBalls.put(i + "", ball);
			// Map points take integer microdegrees, e.g. 39.963175 becomes 39963175.
			GeoPoint point = new GeoPoint((int) (Double.parseDouble(ball.getLatitude()) * 1e6),
					(int) (Double.parseDouble(ball.getLongitude()) * 1e6));
			// parseDouble above throws on a latitude or longitude that isn't a number, and the
			// cast truncates: 116.4073955 becomes 116407395.
			OverlayItem item = new OverlayItem(point, ball.getBallname(), ball.getAddress());
			// Each item gets its own title bitmap, and the last one built also becomes the
			// overlay's default marker.
			marker = createMarker(ball.getBallname());
			item.setMarker(marker);
			items.add(item);
		}
		PopupOverlay pop = new PopupOverlay(mapView, new BallsMapPopupClickListener(this));
		BallMarkerOverlay markerOverlay = new BallMarkerOverlay(this, marker, mapView, pop);
		markerOverlay.addItem(items);
		// The markers appear only once the overlay is added and the map is refreshed.
		mapView.getOverlays().add(markerOverlay);
		mapView.refresh();
	}

	private BitmapDrawable createMarker(String title) {
		View markerView = LayoutInflater.from(this).inflate(R.layout.marker, null);
		TextView textView = (TextView) markerView.findViewById(R.id.marker_title);
		// Titles of six or more characters are cut to six plus "..".
		if (title.length() >= 6) {
			title = title.substring(0, 6) + "..";
		}
		textView.setText(title);
		// The inflated marker layout is rendered into a bitmap, so the marker shows the course
		// title as a picture.
		return new BitmapDrawable(BitmapLoader.viewToBitmap(markerView));
	}

	public void btMapBack(View view) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化地图
		MgApplication app = (MgApplication) this.getApplication();
		// The map manager is kept on the application and created only when a screen finds it
		// missing.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(getApplicationContext());
			app.mapManager.init(new MapPermissionListener());
		}
		setContentView(R.layout.ac_balls_map);

		Intent intent = getIntent();
		String cityName = intent.getStringExtra("cityname");
		balls = (List<BallDetailEntity>) intent.getSerializableExtra("balls");
		mapView = (MapView) findViewById(R.id.bmapView);
		mapController = mapView.getController();
		mapController.enableClick(true);
		mapController.setZoom(9);
		mapView.setBuiltInZoomControls(true);

		// 地图移到所在城市
		MKSearch search = new MKSearch();
		search.init(app.mapManager, new BallsMapSearchListener(this));
		// The geocode result arrives later, at BallsMapSearchListener, while the markers are added
		// right away.
		search.geocode(cityName, null);

		addMarkers();

		locationClient = new LocationClient(this);
		locationData = new LocationData();
		locationClient.registerLocationListener(new MapLocationListener(this));
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Location fixes are requested in bd09ll coordinates every 800 milliseconds, with GPS
		// allowed.
		option.setCoorType("bd09ll");
		option.setScanSpan(800);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	protected void onDestroy() {
		// Stopping the client keeps the listener, which holds this activity, from getting fixes
		// after it is gone.
		if (locationClient != null) {
			locationClient.stop();
		}
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		if (((MgApplication) getApplication()).isExiting()) {
			finish();
		}
	}
}
