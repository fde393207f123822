/*
 * Shows the user's vouchers in three tabs: unused, used and expired. loadVouchers turns the
 * current status text into a numeric type, sets up paging through pageNo, and starts a
 * GroupVouchersRequestThread whose results go to a VoucherListHandler built with that status.
 * Pull-to-refresh reloads page 1, and reaching the last row asks for the next page. Both listeners
 * pass the shared statusFilter. Tapping a row opens BallNoUseDetailActivity with the voucher's
 * identifiers plus a link and password read from its teleextcard JSON. The three tab click
 * listeners are separate classes built with this activity.
 */
package com.beltator.mgolf.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltator.mgolf.MainActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.CouponAdapter;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.usercenter.TuanGouJuan;
import com.beltator.mgolf.page.Pageinfo;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupVouchersMain extends SwipeBackActivity {

	/**
	 * The tab highlighted in onCreate; 0 is the unused tab.
	 */
	int tabIndex = 0;

	protected Pageinfo pageInfo;
	protected int totalPages;

	protected int pageIndex;

	/**
	 * The last page requested. Refresh resets it to 1 and each next-page load raises it by one
	 * before sending.
	 */
	int pageNo = 1;
	/**
	 * Holds the status text that loadVouchers maps to a request type. All listeners in this class
	 * pass it on unchanged.
	 */
	String statusFilter = "未使用";
	LinkedList<TuanGouJuan> vouchers;
	/** 未使用 */
	LinearLayout tabNoUse;
	/** 已使用 */
	LinearLayout tabUsed;
	/** 已过期 */
	LinearLayout tabExpired;

	private TextView tabTextNoUse;

	private TextView tabTextUsed;

	private TextView tabTextExpired;

	Dialog loadingDialog;
	PullToRefreshListView listView;

	com.beltator.mgolf.adapter.CouponAdapter adapter;

	/**
	 * 
	 * @param from
	 *            1 刷新，2 加载下一页
	 */
	void loadVouchers(int from, String status) {
		loadingDialog.show();
		final Handler handler = new VoucherListHandler(this, status);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// For a next page, pre-increment sends the new value: with pageNo 1 the request carries
		// page 2 and pageNo stays 2. A refresh resets pageNo and sends no page parameter.
		if (from == 2) {
			params.add(new BasicNameValuePair("page", (++pageNo) + ""));
		} else {
			pageNo = 1;
		}
		String userId = new UserApi(this).getUserId();
		params.add((new BasicNameValuePair("m", "GoodsTickets")));
		params.add((new BasicNameValuePair("a", "myTickets")));
		params.add(new BasicNameValuePair("uid", userId));
		String type = "1";
		// Maps status text to type: 未使用 gives 1, 已使用 gives 0 and 已过期 gives 2. Any other text keeps
		// the default of 1.
		if ("未使用".equals(status)) {
			type = "1";
		} else if ("已使用".equals(status)) {
			type = "0";
		} else if ("已过期".equals(status)) {
			type = "2";
		}
		params.add(new BasicNameValuePair("type", type));
		// Asks for 10 vouchers per request.
		params.add(new BasicNameValuePair("number", "10"));
		params.add(new BasicNameValuePair("terminal", "1"));
		GroupVouchersRequestThread evaluationRequestThread = new GroupVouchersRequestThread(
				this, params, handler);

		evaluationRequestThread.start();

	}

	private void initLoadingAndList() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// Mode.BOTH allows pulling from both the top and the bottom of the list.
		listView.setMode(Mode.BOTH);
	}

	private void initListeners() {
		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Stamps the refresh header with the current date and time, then reloads from page
				// 1.
				String label = DateUtils.formatDateTime(
						GroupVouchersMain.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				// Update the LastUpdateLabel
				refreshView.getLoadingLayoutProxy()
						.setLastUpdatedLabel(label);

				// Do work to refresh the list here.
				loadVouchers(1, statusFilter);
			}
		});
		listView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// Fires whenever the last row is shown, and each call moves pageNo forward one
				// page.
				loadVouchers(2, statusFilter);
			}
		});

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position is one greater than the adapter index, so the first row maps
				// to item 0. A null item is ignored.
				Object object = adapter.getItem(position - 1);
				if (object == null) {
					return;
				}
				TuanGouJuan tuanGouJuan = (TuanGouJuan) object;

				Intent intent = new Intent(GroupVouchersMain.this,
						BallNoUseDetailActivity.class);
				intent.putExtra("sn", tuanGouJuan.getSn());
				intent.putExtra("ordersn", tuanGouJuan.getOrdersn());
				intent.putExtra("ordid", tuanGouJuan.getOrdid());

				// Always sends flag 1, together with the active status tab.
				intent.putExtra("flag", 1);
				intent.putExtra("status", statusFilter);
				String id2Use = "";
				String telePassword = "";
				// teleextcard is parsed as JSON for tourl and password. If parsing or either
				// lookup throws, the values not yet read stay "". For example, JSON with tourl but
				// no password still passes the link and an empty password.
				try {
					JSONObject jsonObject = new JSONObject(
							tuanGouJuan.getTeleextcard());
					id2Use = jsonObject.getString("tourl");
					telePassword = jsonObject.getString("password");
					if (telePassword == null) {
						telePassword = "";
					}
				} catch (JSONException e) {
				}
				intent.putExtra("teleextcrad", id2Use);
				intent.putExtra("password", telePassword);
				startActivity(intent);
			}
		});

	}

	private void initAdapter() {
		// Creates the adapter only once, so later calls keep the existing one.
		if (adapter == null) {
			adapter = new CouponAdapter(GroupVouchersMain.this, vouchers);
			listView.setAdapter(adapter);
		}

	}

	public void selectTab(int i) {
		// Colours the chosen tab green and the other two grey. Values other than 0, 1 and 2 change
		// nothing.
		switch (i) {
		case 0:
			tabTextNoUse.setTextColor(getResources().getColor(R.color.txt_green));
			tabTextUsed.setTextColor(getResources().getColor(R.color.txt_gray));
			tabTextExpired.setTextColor(getResources().getColor(R.color.txt_gray));
			break;
		case 1:
			tabTextNoUse.setTextColor(getResources().getColor(R.color.txt_gray));
			tabTextUsed.setTextColor(getResources().getColor(R.color.txt_green));
			tabTextExpired.setTextColor(getResources().getColor(R.color.txt_gray));
			break;
		case 2:
			tabTextNoUse.setTextColor(getResources().getColor(R.color.txt_gray));
			tabTextUsed.setTextColor(getResources().getColor(R.color.txt_gray));
			tabTextExpired.setTextColor(getResources().getColor(R.color.txt_green));
			break;
		}
	}

	public void btBack(View view) {
		// Unlike the back key, which only finishes, this opens MainActivity before finishing.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	public void initTabs() {
		tabNoUse = (LinearLayout) findViewById(R.id.one);
		tabUsed = (LinearLayout) findViewById(R.id.two);
		tabExpired = (LinearLayout) findViewById(R.id.three);
		tabTextNoUse = (TextView) findViewById(R.id.tv1);
		tabTextUsed = (TextView) findViewById(R.id.tv2);
		tabTextExpired = (TextView) findViewById(R.id.tv3);
		tabTextNoUse.setText("未使用");
		tabTextUsed.setText("已使用");
		tabTextExpired.setText("已过期");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_group_vouchers_list);
		// Without a network it only shows a toast, and setup and the first load still run.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(this, "网络似乎出问题了，请检查！");
		}
		initTabs();
		initLoadingAndList();
		initListeners();
		// Initial request for page 1 with the default 未使用 filter.
		loadVouchers(1, statusFilter);
		initAdapter();
		selectTab(tabIndex);
		tabNoUse.setOnClickListener(new UnusedTabClickListener(this));
		tabUsed.setOnClickListener(new UsedTabClickListener(this));
		tabExpired.setOnClickListener(new ExpiredTabClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) finish();
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MgApplication application = (MgApplication) getApplication();
		boolean exiting = application.isExiting();
		// Leaves this screen whenever the application reports that it is exiting.
		if (exiting) finish();
	}

}
