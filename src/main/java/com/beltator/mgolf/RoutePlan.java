/*
 * Shows a golf course on a Baidu map and plans a driving route to it from the device's location.
 * onCreate creates the shared BMapManager if needed, places the course marker at endPoint from the
 * intent's extras, inits MKSearch and starts a LocationClient. The location, search, popup and
 * button listeners all receive this activity. startPoint and currentCity are read by onSearchClick
 * and nodeClick, but no method of this class writes them, so they must be set before those run.
 * onPause, onResume and onDestroy pass the lifecycle on to the map and the location client.
 */
package com.beltator.mgolf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.beltator.mgolf.bitmap.BitmapLoader;
import com.beltator.mgolf.util.AppConfig;

import java.util.ArrayList;

/**
 * 到球场的路线：定位当前位置后检索驾车路线
 */
public class RoutePlan extends Activity {

	MapView mapView;
	MKSearch mkSearch;
	private LocationClient locationClient;

	String currentCity;
	GeoPoint startPoint;
	GeoPoint endPoint;
	private String ballName;
	private String ballAddress;

	/** 0 driving, 1 transit, 2 walking; set by the search listener. */
	int searchType = -1;
	/** Node shown by nodeClick: 0 the start, 1 the course. */
	int selectedIndex = -1;
	RouteOverlay routeOverlay;
	TransitOverlay transitOverlay;
	MKRoute route;

	View nodeButton;
	View routeButton;

	// 球场标记与弹出框
	RoutePlanItemizedOverlay itemOverlay;
	OverlayItem selectedItem;
	PopupOverlay popupOverlay;
	private PopupOverlay nodePopup;
	View popupView;
	View popupImageId;
	TextView popupTitleText;
	TextView popupSnippetText;

	private void initMap() {
		mapView = (MapView) findViewById(R.id.bmapView);
		mapView.getController().enableClick(true);
		// The map opens at zoom level 12.
		mapView.getController().setZoom(12);

		popupView = getLayoutInflater().inflate(R.layout.routeplan_popup, null);
		popupImageId = popupView.findViewById(R.id.popup_info);
		popupTitleText = (TextView) popupView.findViewById(R.id.tv_popup_title);
		popupSnippetText = (TextView) popupView.findViewById(R.id.tv_popup_snippet);
		// Two popup overlays, one for the course marker and one for route nodes, each with its own
		// listener.
		popupOverlay = new PopupOverlay(mapView, new RoutePlanPopupMarkerListener(this));
		nodePopup = new PopupOverlay(mapView, new RoutePlanPopupLogListener(this));
	}

	private void initButtons() {
		nodeButton = findViewById(R.id.bt_node);
		routeButton = findViewById(R.id.bt_route);
		// 有路线后才显示
		nodeButton.setVisibility(View.INVISIBLE);
		routeButton.setVisibility(View.INVISIBLE);
		nodeButton.setOnClickListener(new RoutePlanNodeClickListener(this));
		routeButton.setOnClickListener(new RoutePlanStartClickListener(this));
		findViewById(R.id.bt_drive).setOnClickListener(new RoutePlanSearchClickListener(this));
	}

	/**
	 * 球场的位置标记，点击显示球场名称和地址
	 */
	private void addCourseMarker() {
		Intent intent = getIntent();
		ballName = intent.getStringExtra("ballname");
		ballAddress = intent.getStringExtra("balladdress");
		// Latitude and longitude arrive as strings; a missing or malformed extra throws here and
		// stops onCreate.
		double latitude = Double.parseDouble(intent.getStringExtra("latitude"));
		double longitude = Double.parseDouble(intent.getStringExtra("longitude"));
		// GeoPoint takes microdegrees: a latitude of 31.2 becomes 31200000, and the cast drops any
		// fraction beyond that.
		endPoint = new GeoPoint((int) (latitude * 1e6), (int) (longitude * 1e6));

		itemOverlay = new RoutePlanItemizedOverlay(this,
				getResources().getDrawable(R.drawable.icon_mark), mapView);
		ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();
		items.add(new OverlayItem(endPoint, ballName, ballAddress));
		itemOverlay.addItem(items);
		mapView.getOverlays().add(itemOverlay);
		// Centres the map on the course before any route is known.
		mapView.getController().animateTo(endPoint);
		mapView.refresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MgApplication app = (MgApplication) getApplication();
		// 地图管理器须在 setContentView 之前创建
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(getApplicationContext());
			app.mapManager.init(new MapPermissionListener());
		}
		setContentView(R.layout.routeplan);
		((TextView) findViewById(R.id.tvtitle)).setText(getIntent().getStringExtra("ballname"));
		initMap();
		initButtons();
		addCourseMarker();

		mkSearch = new MKSearch();
		// The search needs the initialised manager, so it comes after the manager block.
		mkSearch.init(app.mapManager, new RoutePlanSearchListener(this));

		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new RoutePlanLocationListener(this));
		LocationClientOption option = new LocationClientOption();
		// GPS is on, coordinates come as bd09ll, and full address information is asked for.
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setAddrType("all");
		locationClient.setLocOption(option);
		// Location starts last, once the map, the marker and the search exist.
		startRoute();
	}

	/**
	 * 定位当前位置，定位结果发起到球场的驾车检索
	 */
	void startRoute() {
		locationClient.start();
	}

	/**
	 * 从已定位的起点重新检索到球场的驾车路线
	 */
	void onSearchClick(View v) {
		MKPlanNode startNode = new MKPlanNode();
		startNode.pt = startPoint;
		MKPlanNode endNode = new MKPlanNode();
		endNode.pt = endPoint;
		// Removes earlier routes but puts the course marker back, so only the marker shows until
		// the new route arrives.
		mapView.getOverlays().clear();
		mapView.getOverlays().add(itemOverlay);
		// Drives from currentCity to AppConfig.routeCity; the result goes to the search listener
		// given in onCreate.
		mkSearch.drivingSearch(currentCity, startNode, AppConfig.routeCity, endNode);
	}

	/**
	 * 在路线的起点和球场之间切换显示
	 */
	void nodeClick(View v) {
		// Toggle: -1 or 1 becomes 0 for the start, and 0 becomes 1 for the course, so the first
		// press shows the start.
		selectedIndex = selectedIndex == 0 ? 1 : 0;
		GeoPoint point;
		if (selectedIndex == 0) {
			point = startPoint;
			popupTitleText.setText("起点");
			popupSnippetText.setText(currentCity);
		} else {
			point = endPoint;
			popupTitleText.setText(ballName);
			popupSnippetText.setText(ballAddress);
		}
		mapView.getController().animateTo(point);
		// The popup draws a bitmap of the info view, taken after the texts are set so that it
		// shows them.
		Bitmap[] bitmaps = { BitmapLoader.viewToBitmap(popupImageId) };
		nodePopup.showPopup(bitmaps, point, 32);
	}

	public void btBack(View view) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		// Back finishes on its first press and ignores repeats; false is returned for every key.
		return false;
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
		if (((MgApplication) getApplication()).isExiting()) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Location stops before the map is destroyed, so later fixes do not reach a closing
		// screen.
		locationClient.stop();
		mapView.destroy();
		super.onDestroy();
	}
}
