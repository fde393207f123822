/*
 * Lists group-purchase packs for the user's selected city in a list that can be pulled from both
 * ends. onCreate sets up the views and listeners, resolves the city id, then asks for the first
 * page only if the network is up. Each request is a parameter list sent on
 * GroupPurchaseRequestThread, whose result goes to GroupPurchaseHandler. The adapter shows
 * packEntities, and lastPackId is the paging cursor sent with every request. The refresh,
 * last-item and click listeners receive this activity and use its package-visible fields.
 */
package com.beltator.mgolf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.beltator.mgolf.adapter.PackAdapter;
import com.beltator.mgolf.address.CityPrefs;
import com.beltator.mgolf.db.CityDao;
import com.beltator.mgolf.entity.ball.PackEntity;
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 团购套餐列表：下拉刷新，上拉加载更多
 */
public class GroupPurchaseActivity extends SwipeBackActivity {

	/**
	 * Set once in onCreate by readCity and sent as cityid with each request.
	 */
	String cityId;
	/** Sent as "lastid": "0" for the first page, then the last shown pack. */
	String lastPackId = "0";
	/**
	 * The adapter is built over this same list object in initViews.
	 */
	LinkedList<PackEntity> packEntities = new LinkedList<PackEntity>();
	PackAdapter packAdapter;
	PullToRefreshListView refreshListView;
	Dialog loadingDialog;

	private void initViews() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_pack);
		// BOTH turns on both the pull-down and the pull-up gesture.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		packAdapter = new PackAdapter(this, packEntities);
		refreshListView.setAdapter(packAdapter);
	}

	private void bindListeners() {
		refreshListView.setOnRefreshListener(new GroupPurchaseRefreshListener(this));
		refreshListView.setOnLastItemVisibleListener(new GroupPurchaseLoadMoreListener(this));
		refreshListView.setOnItemClickListener(new GroupPurchaseItemClickListener(this));
	}

	/**
	 * 所选城市的 id，城市名去掉"市"后在城市库中查找
	 */
	private void readCity() {
		// Example: a saved name of "广州市" is looked up as "广州".
		String cityName = new CityPrefs(this).getCityName().replace("市", "");
		// The city's numeric id becomes the string sent as cityid.
		cityId = String.valueOf(new CityDao(this).getCityByName(cityName).getId());
	}

	private void loadPacks() {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("m", "Packages"));
		params.add(new BasicNameValuePair("a", "packSearch"));
		params.add(new BasicNameValuePair("cityid", cityId));
		params.add(new BasicNameValuePair("lastid", lastPackId));
		// Asks for ten packs at a time, after the pack named by lastid.
		params.add(new BasicNameValuePair("size", "10"));
		params.add(new BasicNameValuePair("date", AppConfig.date));
		params.add(new BasicNameValuePair("terminal", "1"));
		loadingDialog.show();
		// The request runs off the main thread; every call from here builds the handler with
		// false.
		new GroupPurchaseRequestThread(this, params, new GroupPurchaseHandler(this, false)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_group_purchase);
		initViews();
		bindListeners();
		// readCity must run before loadPacks, because the request sends cityId.
		readCity();
		if (NetworkUtil.isNetworkAvailable(this)) {
			loadPacks();
		} else {
			ToastUtil.show(this, R.string.net_tip);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes this screen when the application is marked as exiting, so returning to it during
		// an exit does not show it.
		if (((MgApplication) getApplication()).isExiting()) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		// Back finishes on its first press and ignores repeats; false is returned for every key.
		return false;
	}

	public void btBack(View view) {
		finish();
	}
}
