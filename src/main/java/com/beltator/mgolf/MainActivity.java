/*
 * Home screen: an auto-scrolling ad carousel with dots, quick-entry buttons, a list of recommended
 * events, a hotline dialog and a version check. onCreate loads ads, the first event page and
 * version info when online; otherwise it sets offline and relies on NetworkChangeReceiver. showAds
 * builds the dots and the pager adapter and starts a single AutoScrollRunnable thread, which
 * shares adsIndex and resumed with the page and touch listeners, while PageSwitchHandler runs on
 * the main thread. checkUpdate creates updateChecker and starts ApkInfoThread with
 * ApkUpdateHandler; fetchApkInfo and getVersionCode supply the server's and the installed version
 * codes.
 */
package com.beltator.mgolf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.adapter.EventAdapter;
import com.beltator.mgolf.entity.ApkInfo;
import com.beltator.mgolf.entity.HomePageAdsEntity;
import com.beltator.mgolf.entity.event.EventEntity;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.HttpUtils;
import com.beltator.mgolf.util.LogUtil;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页：广告轮播、快捷入口、推荐活动，以及版本更新检查
 */
public class MainActivity extends Activity {

	private static final String SERVER_URL = "http://www.app-server.example/m.php";

	// 广告
	ViewPager adsPager;
	LinkedList<HomePageAdsEntity> adsList;
	/**
	 * One dot per ad, rebuilt by showAds; waitForNextAd wraps adsIndex by this length.
	 */
	View[] indicators;
	private ViewGroup indicatorGroup;
	/** Page shown by the carousel; written by the page listener and the scroll thread. */
	AtomicInteger adsIndex = new AtomicInteger(0);
	/** The carousel turns only while this is true; a touch on the pager holds it. */
	volatile boolean resumed;
	Handler handler;
	/**
	 * Created only once, so later showAds calls reuse the running thread.
	 */
	private Thread scrollThread;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions imageOptions;

	// 活动
	private ListView eventListView;
	LinkedList<EventEntity> eventList = new LinkedList<EventEntity>();
	EventAdapter eventAdapter;
	/**
	 * The page passed on the first load; loadEvents gets its page as an argument.
	 */
	int currentPage = 1;
	int totalPages;

	Dialog loadingDialog;
	/** True when the first load found no network; the network receiver then loads again. */
	boolean offline;
	private NetworkChangeReceiver networkReceiver;

	/**
	 * Null until checkUpdate runs.
	 */
	ApkDownloadDialog updateChecker;

	private void initViews() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);

		eventListView = (ListView) findViewById(R.id.lv_event);
		// The carousel and the entries are the list's header, so event rows start at position 1.
		View header = View.inflate(this, R.layout.head_main, null);
		adsPager = (ViewPager) header.findViewById(R.id.vp_ads);
		indicatorGroup = (ViewGroup) header.findViewById(R.id.layout_dots);
		header.findViewById(R.id.tv_more_event).setOnClickListener(
				new EventMainClickListener(this));
		eventListView.addHeaderView(header);

		// The adapter is given the ListView as well as the shared eventList.
		eventAdapter = new EventAdapter(eventListView, this, eventList);
		eventListView.setAdapter(eventAdapter);
	}

	private void bindListeners() {
		eventListView.setOnItemClickListener(new EventItemClickListener(this));
		adsPager.setOnPageChangeListener(new PageChangeListener(this));
		adsPager.setOnTouchListener(new TouchStateListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_main);
		// The stub, empty-uri and failure images are all the launcher icon; images are cached in
		// memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true).build();
		// Created before the views and listeners are set up.
		handler = new PageSwitchHandler(this);
		initViews();
		bindListeners();

		if (NetworkUtil.isNetworkAvailable(this)) {
			loadAds();
			loadEvents(currentPage);
			checkUpdate();
		} else {
			// Marks the failed first load for the network receiver to redo.
			offline = true;
			ToastUtil.show(this, R.string.net_tip);
		}
		// 网络恢复后重新加载
		networkReceiver = new NetworkChangeReceiver(this);
		// Registered whether or not the first load ran, and unregistered in onDestroy.
		registerReceiver(networkReceiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(networkReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (((MgApplication) getApplication()).isExiting()) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键交给外层的 MainNowActivity（退出提示）
		if (keyCode == KeyEvent.KEYCODE_BACK && getParent() != null) {
			return getParent().onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 加载首页广告
	 */
	void loadAds() {
		// Any ads load clears offline.
		offline = false;
		AjaxParams params = new AjaxParams();
		params.put("m", "Advert");
		params.put("a", "index");
		params.put("terminal", "1");
		new FinalHttp().post(SERVER_URL, params, new AdsCallback(this));
	}

	/**
	 * 加载推荐活动，结果替换当前列表
	 */
	void loadEvents(int page) {
		loadingDialog.show();
		// The current local time, to the second, is sent as time.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		AjaxParams params = new AjaxParams();
		params.put("m", "EventPro");
		params.put("a", "eventlist");
		params.put("version", "4");
		params.put("time", time);
		params.put("page", String.valueOf(page));
		params.put("number", "10");
		params.put("recommend", "0");
		params.put("terminal", "1");
		// Every call from here builds the callback with 1; the page asked for travels only in the
		// params.
		new FinalHttp().post(SERVER_URL, params, new EventListCallback(this, 1));
	}

	/**
	 * 检查新版本
	 */
	void checkUpdate() {
		updateChecker = new ApkDownloadDialog(this);
		new ApkInfoThread(this, new ApkUpdateHandler(this)).start();
	}

	/**
	 * One dot per ad, the first one selected; the scroll thread starts with the first ads.
	 */
	void showAds(String[] urls) {
		// Old dots are removed first, so a second call replaces the row instead of adding to it.
		indicatorGroup.removeAllViews();
		indicators = new View[urls.length];
		for (int i = 0; i < urls.length; i++) {
			ImageView dot = new ImageView(this);
			// Each dot is 20 by 20 pixels, with 5 pixels on the left and right.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
			params.setMargins(5, 0, 5, 0);
			dot.setLayoutParams(params);
			dot.setBackgroundResource(i == 0 ? R.drawable.xiaoyuan_select
					: R.drawable.xiaoyuan_unselect);
			indicators[i] = dot;
			indicatorGroup.addView(dot);
		}
		// The index returns to the first ad to match the new adapter and the selected first dot.
		adsIndex.set(0);
		adsPager.setAdapter(new AdsPagerAdapter(this, urls));
		resumed = true;
		// Only one scroll thread starts per activity; a later call just resets the index and
		// adapter and sets resumed again.
		if (scrollThread == null) {
			scrollThread = new Thread(new AutoScrollRunnable(this));
			scrollThread.start();
		}
	}

	/**
	 * Waits 3 s, then moves the index to the next ad (the last wraps to the first).
	 */
	void waitForNextAd() {
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			// An interrupted sleep is logged, and the index still advances.
			ErrorLogger.logException(e);
		}
		adsIndex.incrementAndGet();
		// Example with 3 ads: index 2 becomes 3, which is more than 2, so 3 is subtracted and the
		// carousel is back at 0.
		if (adsIndex.get() > indicators.length - 1) {
			adsIndex.getAndAdd(-indicators.length);
		}
	}

	public int getVersionCode() {
		// Stays 0 when the package info cannot be read.
		int verCode = 0;
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			verCode = info.versionCode;
			LogUtil.log("info", "currentVerCode" + verCode);
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		return verCode;
	}

	/**
	 * 获取服务器上的版本信息，失败时为 null
	 */
	final ApkInfo fetchApkInfo() {
		ApkInfo apkInfo = null;
		try {
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("m", "PhoneVersion"));
			params.add(new BasicNameValuePair("a", "index"));
			params.add(new BasicNameValuePair("terminal", "1"));
			HttpEntity httpEntity = HttpUtils.getEntity(SERVER_URL, params, 2);
			JSONObject json = new JSONObject(EntityUtils.toString(httpEntity));
			JSONArray versionInfo = json.getJSONArray("data");
			// Only the first entry of data is read; an empty array throws, and the method returns
			// null.
			JSONObject info = versionInfo.getJSONObject(0);
			apkInfo = new ApkInfo();
			// verCode arrives as a string; a value that is not a number also ends in the catch and
			// gives null.
			apkInfo.setApkCode(Integer.parseInt(info.getString("verCode")));
			apkInfo.setApkName(info.getString("verName"));
			apkInfo.setApkUrl(info.getString("verUrl"));
		} catch (Exception e) {
			ErrorLogger.logException(e);
			// Reset because the failure can come after the object was built, so a half-filled
			// ApkInfo is never returned.
			apkInfo = null;
		}
		return apkInfo;
	}

	/**
	 * 拨打电话
	 */
	void callPhone(String phone) {
		// ACTION_CALL dials at once, without the dialer's confirmation step, and needs the call
		// permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		startActivity(intent);
	}

	/**
	 * 客服热线
	 */
	public void tel(View view) {
		Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
		View content = View.inflate(this, R.layout.dialog_hotline, null);
		TextView phoneText = (TextView) content.findViewById(R.id.tv_hotline);
		// Shows the first number of the phone_nums array.
		phoneText.setText(getResources().getStringArray(R.array.phone_nums)[0]);
		Button cancelButton = (Button) content.findViewById(R.id.bt_cancel);
		Button callButton = (Button) content.findViewById(R.id.bt_call);
		cancelButton.setOnClickListener(new DialogCancelListener2(this, dialog));
		callButton.setOnClickListener(new DialogCancelRefreshListener(this, dialog));
		dialog.setContentView(content);
		dialog.show();
	}

	/**
	 * 球场预订
	 */
	public void toBallSearch(View view) {
		startActivity(new Intent(this, BallPracSearchActivity.class));
	}

	/**
	 * 练习场搜索
	 */
	public void toPracSearch(View view) {
		// Same screen as toBallSearch; only the searchMode extra of 1 tells the two apart.
		startActivity(new Intent(this, BallPracSearchActivity.class).putExtra("searchMode", 1));
	}

	/**
	 * 团购套餐
	 */
	public void toGroupPurchase(View view) {
		startActivity(new Intent(this, GroupPurchaseActivity.class));
	}
}
