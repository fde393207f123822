/*
 * Shows practice ranges from the pracList intent extra as markers on a Baidu map, with one overlay
 * item per entity. onCreate creates the application's BMapManager if needed, sets up the map,
 * starts a geocode search for the cityname extra, adds the markers and then starts location
 * updates sent to MyLocationListener. pracMarkers maps each marker's list index, as text, to its
 * entity. The map view is forwarded pause, resume, save, restore and destroy so it follows the
 * activity lifecycle.
 */
package com.beltator.mgolf.practice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.beltator.mgolf.entity.PracticeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

@SuppressWarnings({ "deprecation", "unchecked" })
public class PracMapActivity extends SwipeBackActivity {
	@SuppressWarnings("rawtypes")
	public TextView textCacheView;
	private ArrayList<OverlayItem> overlayItems;
	private ArrayList<PracticeEntity> pracList;
	private PracticeItemOverlay itemOverlay;
	Map<String, PracticeEntity> pracMarkers = new HashMap<String, PracticeEntity>();
	Button popButton = null;
	MapView mapView = null;
	MapController mapController = null;

	private OverlayItem tempItem = null;
	private ArrayList<OverlayItem> tempItems = null;
	OverlayItem selectedItem = null;

	private String cityName;
	private View popView;
	View popInfoView;
	TextView popDownView;
	TextView ballIdView;
	double defaultLongitude = 116.400244;
	double defaultLatitude = 39.963175;

	LocationClient locationClient;
	LocationData locationData = null;
	public MyLocationListener popListener = new MyLocationListener(this);

	// Needs pracList to be non-null, and every latitude and longitude string must parse as a
	// double or parseDouble throws. For each entity the method inflates a popup view and stores
	// the entity as the tag of textCacheView. After the loop, the view fields point at the last
	// entity's popup.
	public void addMarkers() {
		overlayItems = new ArrayList<OverlayItem>();
		for (int i = 0; i < pracList.size(); i++) {
			PracticeEntity entity = pracList.get(i);
			popView = getLayoutInflater().inflate(R.layout.custom_text_view3,
					null);
			popInfoView = popView.findViewById(R.id.popinfo);
			textCacheView = (TextView) popView.findViewById(R.id.textcache);
			popDownView = (TextView) popView.findViewById(R.id.popdown);
			ballIdView = (TextView) popView.findViewById(R.id.ballid);
			textCacheView.setTag(entity);
			popButton = new Button(this);
			popButton.setBackgroundResource(R.drawable.popup);

			// Keys are the index as text, "0", "1" and so on. A later call replaces keys with the
			// same index, but if the earlier list was longer its extra keys remain.
			pracMarkers.put(i + "", entity);
			MapPopupClickListener listener = new MapPopupClickListener(this);
			PopupOverlay pop = new PopupOverlay(mapView, listener);
			// 设置Marker图层
			BitmapDrawable drawable = createMarker(entity.getRgtname(),
					entity.getRgaddr());
			// A new overlay is created on each pass and only the last one receives all items, so
			// an empty pracList leaves itemOverlay null and no overlay is added.
			itemOverlay = new PracticeItemOverlay(this, drawable, mapView, pop);
			double latitude = Double.parseDouble(entity.getLatitude());
			double longitude = Double.parseDouble(entity.getLongitude());

			// GeoPoint takes integer microdegrees, so degrees are scaled by 1e6 and truncated:
			// latitude 39.963175 becomes 39963175.
			GeoPoint point = new GeoPoint((int) (latitude * 1e6),
					(int) (longitude * 1e6));
			OverlayItem item = new OverlayItem(point, entity.getRgtname(),
					entity.getRgaddr());
			item.setMarker(drawable);

			overlayItems.add(item);
		}

		if (itemOverlay == null) {
			return;
		}
		itemOverlay.addItem(overlayItems);

		mapView.getOverlays().add(itemOverlay);
		mapView.refresh();
	}

	public void btMapBack(View view) {
		finish();
	}

	// Draws the marker layout with the title into a bitmap. Titles of six or more characters are
	// cut to the first six plus "..". So "ABCDEFG" becomes "ABCDEF..", and a title of exactly six
	// characters also gains "..". A null title throws.
	private BitmapDrawable createMarker(String title, String distri) {
		View markerView = LayoutInflater.from(this).inflate(R.layout.marker,
				null);
		TextView textView = (TextView) markerView.findViewById(R.id.marker_title);
		if(title.length()>=6){
			title = title.substring(0, 6)+"..";
		}
		textView.setText(title);
		Bitmap bitmap = BitmapLoader.viewToBitmap(markerView);
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		return drawable;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // 初始化地图
        MgApplication app = (MgApplication) this.getApplication();
	       // The map manager is stored on the application and created only once. It is set up
	       // before setContentView so it already exists when the layout's MapView is inflated.
	       if (app.mapManager == null) {
	    	   app.mapManager = new BMapManager(getApplicationContext()); 
	    	   app.mapManager.init(new MapPermissionListener()); 
	       }
		setContentView(R.layout.ac_prac_map);

		Intent intent = getIntent();
		cityName = intent.getStringExtra("cityname");
		pracList = (ArrayList<PracticeEntity>) intent.getSerializableExtra("pracList");
		mapView = (MapView) findViewById(R.id.bmapView);
		mapController = mapView.getController();
		mapController.enableClick(true);
		mapController.setZoom(9);
		// 设置启用内置的缩放控件
		mapView.setBuiltInZoomControls(true);

		MKSearch st = new MKSearch();
		st.init(app.mapManager, new SearchResultListener(this));
		// The geocode runs asynchronously, and its result goes to SearchResultListener.
		st.geocode(cityName, null);

		addMarkers();


		locationClient = new LocationClient(this);
		locationData = new LocationData();

		// The listener is registered before start. Updates are requested every 800 ms, with GPS
		// enabled and coordinates in bd09ll.
		locationClient.registerLocationListener(popListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(800);
		locationClient.setLocOption(option);
		locationClient.start();
		
	}

	@Override
	protected void onDestroy() { 
		// Location updates stop before the map view is destroyed, and super.onDestroy runs last.
		locationClient.stop();
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}
	@Override
	protected void onPause() { 
		// The map view is paused before the activity's own pause handling.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) { 
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() { 
		super.onResume();
		mapView.onResume();
		// Leaves this screen when the application reports that it is exiting.
		if(((MgApplication)getApplication()).isExiting()){
        	finish();
        }
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) { 
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

}
