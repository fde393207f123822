/*
 * Shows the user's account details in a pull-to-refresh list with six clickable tabs. onCreate
 * finds the tab views, creates the dialog and list, attaches the refresh and last-item listeners,
 * and requests the first page for currentType. It then binds the adapter, highlights selectedTab
 * and gives each tab container its own click listener. loadDetails, highlightTab and the fields
 * selectedTab, nextPage and currentType are shared with those listener and handler classes.
 */
package com.beltator.mgolf.usercenter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.ConsumerDetailAdapter;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.usercenter.ConsumerDetail;
import com.beltator.mgolf.page.Pageinfo;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 账户明细主页面
 */
public class ConsumerDetailMain extends SwipeBackActivity {
	/**
	 * tabLabel6 is bound to tv5 and tabLabel6Alt to tv6, so they are the labels for highlight
	 * indexes 4 and 5.
	 */
	private TextView tabLabel1, tabLabel2, tabLabel3, tabLabel4, tabLabel6, tabLabel6Alt;
	LinkedList<ConsumerDetail> detailList;
	PullToRefreshListView refreshList;
	ConsumerDetailAdapter adapter;
	Dialog loadingDialog;
	protected Pageinfo pageInfo;
	protected int totalPages;

	LinearLayout tabContainer1, tabContainer2, tabContainer3, tabContainer4, tabContainer5, tabContainer6;

	/**
	 * Tab index from 0 to 5, matching the cases in highlightTab. When it is 4, loadDetails sends
	 * no request at all.
	 */
	int selectedTab = 0;
	private String typeFilter = "-1";

	/**
	 * Page of the last pull-up; back to 1 whenever page 1 is loaded (first load, tab, pull-down).
	 */
	int nextPage = 1;

	String currentType = "全部";

	/**
	 * 加载明细列表，mode 为 2 时带上下一页页码
	 */
	void loadDetails(int mode, String type) {
		if (selectedTab == 4) {// 此标签不请求数据
		} else {
			loadingDialog.show();
			ConsumerDetailHandler detailHandler = new ConsumerDetailHandler(this, type);
			ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("m", "ConsumerDetail"));
			list.add(new BasicNameValuePair("a", "index"));
			if (mode == 2) {
				// Post-increment sends the current value and then advances it. With nextPage 1,
				// the request carries page=1 and nextPage becomes 2, so the next pull-up asks for
				// page 2.
				list.add(new BasicNameValuePair("page", String.valueOf(nextPage++)));
			} else {
				nextPage = 1;
			}
			String userId = new UserApi(this).getUserId();
			list.add(new BasicNameValuePair("uid", userId));
			// The type label picks the numeric code, for example "转账" gives "5". Any label not in
			// the chain keeps the default "0".
			String strType = "0";// 0全部1充值2支出3返还4提现5转账
			if ("全部".equals(type)) {
				strType = "0";
			} else if ("充值".equals(type)) {
				strType = "1";
			} else if ("转账".equals(type)) {
				strType = "5";
			} else if ("支出".equals(type)) {
				strType = "2";
			} else if ("返还".equals(type)) {
				strType = "3";
			} else if ("提现".equals(type)) {
				strType = "4";
			}
			list.add(new BasicNameValuePair("type", strType));
			list.add(new BasicNameValuePair("number", "10"));//每页显示记录数量
			list.add(new BasicNameValuePair("terminal", "1"));
			loadingDialog.show();
			ConsumerDetailLoader detailLoader = new ConsumerDetailLoader(this, list, detailHandler);
			detailLoader.start();
		}
	}

	private void initViews() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		refreshList.setMode(Mode.BOTH);
	}

	private void initListeners() {
		refreshList.setOnRefreshListener(new ConsumerDetailRefreshListener(this));
		refreshList.setOnLastItemVisibleListener(new ConsumerDetailEmptyPullListener(this));
	}

	private void initAdapter() {
		// The adapter is created only once, so later calls keep the existing adapter and list
		// binding.
		if (adapter == null) {
			adapter = new ConsumerDetailAdapter(this, detailList);
			refreshList.setAdapter(adapter);
		}
	}

	/**
	 * 高亮选中的标签，其余标签置灰
	 */
	public void highlightTab(int tabIndex) {
		// Exactly one label turns green and the other five turn gray. An index outside 0 to 5
		// matches no case and leaves all colours as they were.
		switch (tabIndex) {
		case 0:
			tabLabel1.setTextColor(getResources().getColor(R.color.txt_green));
			tabLabel2.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel3.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel4.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel6.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel6Alt.setTextColor(getResources().getColor(R.color.txt_gray));

			break;

		case 1:
			tabLabel1.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel2.setTextColor(getResources().getColor(R.color.txt_green));
			tabLabel3.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel4.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel6.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel6Alt.setTextColor(getResources().getColor(R.color.txt_gray));
			break;

		case 2:
			tabLabel1.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel2.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel3.setTextColor(getResources().getColor(R.color.txt_green));
			tabLabel4.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel6.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel6Alt.setTextColor(getResources().getColor(R.color.txt_gray));
			break;

		case 3:
			tabLabel1.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel2.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel3.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel4.setTextColor(getResources().getColor(R.color.txt_green));
			tabLabel6.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel6Alt.setTextColor(getResources().getColor(R.color.txt_gray));
			break;

		case 4:
			tabLabel1.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel2.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel3.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel4.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel6.setTextColor(getResources().getColor(R.color.txt_green));
			tabLabel6Alt.setTextColor(getResources().getColor(R.color.txt_gray));
			break;

		case 5:
			tabLabel1.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel2.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel3.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel4.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel6.setTextColor(getResources().getColor(R.color.txt_gray));
			tabLabel6Alt.setTextColor(getResources().getColor(R.color.txt_green));
			break;
		}
	}

	public void btBack(View v) {
		finish();
	}

	public void initTabViews() {
		// Must run before highlightTab and the click-listener setup in onCreate, because both use
		// these fields.
		tabContainer1 = (LinearLayout) findViewById(R.id.one);
		tabContainer2 = (LinearLayout) findViewById(R.id.two);
		tabContainer3 = (LinearLayout) findViewById(R.id.three);
		tabContainer4 = (LinearLayout) findViewById(R.id.four);
		tabContainer5 = (LinearLayout) findViewById(R.id.five);
		tabContainer6 = (LinearLayout) findViewById(R.id.six);

		tabLabel1 = (TextView) findViewById(R.id.tv1);
		tabLabel2 = (TextView) findViewById(R.id.tv2);
		tabLabel3 = (TextView) findViewById(R.id.tv3);
		tabLabel4 = (TextView) findViewById(R.id.tv4);
		tabLabel6 = (TextView) findViewById(R.id.tv5);
		tabLabel6Alt = (TextView) findViewById(R.id.tv6);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_consumer_detail);
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(this, "网络似乎出问题了，请检查！");
		}
		initTabViews();
		initViews();
		initListeners();
		// Mode 1 starts from page 1 and sends no page parameter. This call needs initViews to have
		// created loadingDialog first.
		loadDetails(1, currentType);
		initAdapter();
		highlightTab(selectedTab);
		tabContainer1.setOnClickListener(new ConsumerTabAllClickListener(this));
		tabContainer2.setOnClickListener(new ConsumerTabRechargeClickListener(this));
		tabContainer3.setOnClickListener(new ConsumerTabTransferClickListener(this));
		tabContainer4.setOnClickListener(new ConsumerTabExpenseClickListener(this));
		tabContainer5.setOnClickListener(new ConsumerTabReturnClickListener(this));
		tabContainer6.setOnClickListener(new ConsumerTabWithdrawClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes only on the first back press and ignores repeats. All keys return false without
		// calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes the screen when the application reports that it is exiting.
		if (((MgApplication) getApplication()).isExiting()) {
			finish();
		}
	}

}
