/*
 * Launch screen. It first writes a fixed default city, then registers one receiver for
 * connectivity changes and one for a custom broadcast action. When a network is available, it
 * creates, configures and starts a location client with a listener; otherwise it only calls
 * NetworkUtil's prompt and creates no client. onDestroy marks the screen as destroyed, stops the
 * client if there is one and unregisters both receivers.
 */
package com.beltator.mgolf;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.beltator.mgolf.address.CityPrefs;
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.NetworkUtil;

/**
 *启动Activity
 */
public class StartActivity extends Activity {
	/**
	 * Stays null when onCreate finds no network, which is why onDestroy checks it before stopping
	 * it.
	 */
	LocationClient locationClient;
	/** 网络变化监听器 **/
	private StartNetworkReceiver connectivityReceiver;
	private XiumianOverReceiver xiumianOverReceiver;
	ProgressBar progressBar;
	protected boolean destroyed;

	/**
	 * Writes a fixed default city, with its coordinates and name, to preferences and to AppConfig
	 * on every start, before the location client is started.
	 */
	private void setCityInfo() {
		CityPrefs cityPrefs = new CityPrefs(this);
		cityPrefs.setLatitude("22.551731");// 深圳
		cityPrefs.setLongitude("114.055593");
		cityPrefs.setCityName("深圳");
		AppConfig.cityName = "深圳";
	}

	/** 控件初始化 **/
	private void findViews() {
		progressBar=(ProgressBar)findViewById(R.id.progressBar1);
	}

	/**
	 * locationClient must already be created, as it is in onCreate, and the options are applied
	 * before start() is called.
	 */
	final void configureLocation() {
		LocationClientOption locationOption = new LocationClientOption();
		locationOption.setOpenGps(true);                      // 打开gps
		locationOption.setCoorType("bd09ll");                 // 设置坐标类型
		locationOption.setServiceName("com.baidu.location.service_v2.9");
		locationOption.setPoiExtraInfo(true);
		locationOption.setPoiNumber(10);
		locationOption.setAddrType("all");
		locationOption.setScanSpan(800);
		locationOption.setPriority(2);
		locationOption.disableCache(true);
		locationClient.setLocOption(locationOption);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_start);
		setCityInfo();

		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		connectivityReceiver = new StartNetworkReceiver(this);
		// Each receiver registered here is unregistered in onDestroy; that pairing must be kept,
		// because unregistering a receiver that was never registered throws.
		registerReceiver(connectivityReceiver, filter);

		IntentFilter overxiumian = new IntentFilter(
				"com.beltator.xiumian.over");
		xiumianOverReceiver = new XiumianOverReceiver(this);
		registerReceiver(xiumianOverReceiver, overxiumian);

		findViews();
		if (!NetworkUtil.isNetworkAvailable(this)) {
			NetworkUtil.checkNetworkOrPrompt(this);
		}else{
			locationClient = new LocationClient(this);
			locationClient
					.registerLocationListener(new StartLocationListener(this));
			configureLocation();
			locationClient.start();
		}

	}

	@Override
	public void onDestroy() {
		// Set before any teardown runs.
		destroyed = true;
		if (locationClient != null) {
			locationClient.stop();
		}
		unregisterReceiver(connectivityReceiver);
		unregisterReceiver(xiumianOverReceiver);
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back-press event finishes the screen; returning false for every key
		// reports the event as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

}
