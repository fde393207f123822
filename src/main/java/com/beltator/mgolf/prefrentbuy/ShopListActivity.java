/*
 * Shows a pull-to-refresh list of products from one category, chosen by the "type" intent extra,
 * and lets the user sort it with two tabs. Each tab keeps its sort state in its view tag: tag 3
 * goes with sort order "1" and a down arrow, tag 4 with order "0" and an up arrow. onTabClicked
 * turns a click into a new arrow, a sortField/sortOrder pair and a call to requestProducts.
 * requestProducts shows the loading dialog and starts a ProductListRequest whose reply goes to
 * ProductListCallback. Refresh, load-more and item clicks are handed to listener classes that each
 * get this activity.
 */
package com.beltator.mgolf.prefrentbuy;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.ProductAdapter;
import com.beltator.mgolf.entity.recpro.Pro;
import com.beltator.mgolf.page.Pageinfo;

import java.util.ArrayList;
import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.message.BasicNameValuePair;

/**
 * 商城商品列表
 * 
 */
public class ShopListActivity extends SwipeBackActivity {
	PullToRefreshListView listView;
	/**等待对话框*/
	Dialog loadingDialog;
	protected ProductAdapter adapter;
	/**商品集合*/
	LinkedList<Pro> products;
	protected Pageinfo pageInfo;
	/**查询类型 0 球具 1 服饰 2 配件 3 球票  4 球旅  5 礼包*/
	int type;
	protected int pageNumber;
	private TextView titleText;
	private LinearLayout firstTab;
	private LinearLayout secondTab;
	private ImageView firstSortArrow;
	private ImageView secondSortArrow;
	private TextView firstTabText;
	private TextView secondTabText;
	int currentTab = 1;//当前选择页上标志， 1是左上，2是右上
	private boolean firstTabReversed = false;//右TAB被点击后为true
	private boolean secondTabReversed = true;//左TAB被点击后为true
	int pageCounter = 1;
	/**
	 * Field "0" belongs to the first tab and "1" to the second; onTabClicked stores the pair it
	 * sends, and onCreate sends the stored pair again.
	 */
	String sortField = "1";
	String sortOrder = "0";

	/**
	 * 构造请求产品列表的请求
	 * 
	 * @param order
	 *            排序字段
	 * @param dir
	 *            排序方向
	 */
	private void requestProducts(String order, String dir) {
		ProductListCallback callback = new ProductListCallback(this);
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("m", "ProductType"));
		params.add(new BasicNameValuePair("a", "index"));
		params.add(new BasicNameValuePair("type", type + ""));
		params.add(new BasicNameValuePair("sort", order));
		params.add(new BasicNameValuePair("rule", dir));
		params.add(new BasicNameValuePair("terminal", "1"));
		// A new sort starts again from page 1.
		pageCounter = 1;
		// The dialog is shown before the request thread starts, so initDialogAndList must already
		// have created it.
		loadingDialog.show();
		new ProductListRequest(ShopListActivity.this, params, callback).start();
	}

	private void showTitle() {
		String title = "";
		// Any type outside 0 to 5 leaves the title empty.
		switch (type) {
		case 0:
			title = "球具";
			break;
		case 1:
			title = "服饰";
			break;
		case 2:
			title = "配件";
			break;
		case 3:
			title = "球票";
			break;
		case 4:
			title = "球旅";
			break;
		case 5:
			title = "礼包";
			break;
		default:
			break;
		}
		titleText.setText(title);
	}

	private void readType() {
		// Defaults to 0 when the extra is missing.
		type = getIntent().getIntExtra("type", 0);
	}

	private void initDialogAndList() {
		loadingDialog = new Dialog(ShopListActivity.this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		// The dialog is visible from creation on, before any request is sent.
		loadingDialog.show();
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// BOTH lets the list be pulled from the top and from the bottom.
		listView.setMode(Mode.BOTH);
		titleText = (TextView) findViewById(R.id.tvtitle);
	}

	private void bindListeners() {
		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnLastItemVisibleListener(new LoadMoreListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	private void setupAdapter() {
		// Creates the adapter only once, so later calls keep the existing adapter and its list
		// binding.
		if (adapter == null) {
			adapter = new ProductAdapter(ShopListActivity.this, products);
			listView.setAdapter(adapter);
		}
	}

	/** 定义个方法处理点击左右TAB时两TAB中箭头和是否反转的冲突问题
	 * @param clickedTabId 1是左TAB，2是右TAB
	 */
	public void onTabClicked(int clickedTabId) {
		// A click on the tab already in use flips its state: tag 3 becomes 4 with order "0" and
		// the up2 arrow, and tag 4 becomes 3 with order "1". A click just after the other tab was
		// used (reversed flag true) keeps the tag and sends its current direction again, e.g. the
		// first tab at tag 4 sends field "0", order "0".
		switch (clickedTabId) {
		case 1:
			firstTabText.setTextColor(getResources().getColor(R.color.txt_green));
			secondTabText.setTextColor(getResources().getColor(R.color.txt_gray));
			if (firstTabReversed) {
				int tabTagRearward = (Integer) firstTab.getTag();
				if (tabTagRearward == 1) {
					firstSortArrow.setImageResource(R.drawable.up2);
					firstTab.setTag(2);
					sortField = "0";
					sortOrder = "0";
					requestProducts("0", "0");
				} else if (tabTagRearward == 2) {
					firstSortArrow.setImageResource(R.drawable.down2);
					firstTab.setTag(1);
					sortField = "0";
					sortOrder = "1";
					requestProducts("0", "1");
				} else if (tabTagRearward == 3) {
					firstSortArrow.setImageResource(R.drawable.down2a);
					firstTab.setTag(3);
					sortField = "0";
					sortOrder = "1";
					requestProducts("0", "1");
				} else if (tabTagRearward == 4) {
					firstSortArrow.setImageResource(R.drawable.up2);
					firstTab.setTag(4);
					sortField = "0";
					sortOrder = "0";
					requestProducts("0", "0");
				}
				firstTabReversed = false;
			} else {
				int tabTag = (Integer) firstTab.getTag();
				if (tabTag == 1) {
					// Tag 1 only changes the arrow and the tag; no request is sent.
					firstSortArrow.setImageResource(R.drawable.down2b);
					firstTab.setTag(3);
				} else if (tabTag == 2) {
					firstSortArrow.setImageResource(R.drawable.down2a);
					firstTab.setTag(4);
					sortField = "0";
					sortOrder = "1";
					requestProducts("0", "1");
				} else if (tabTag == 3) {
					firstSortArrow.setImageResource(R.drawable.up2);
					firstTab.setTag(4);
					sortField = "0";
					sortOrder = "0";
					requestProducts("0", "0");
				} else if (tabTag == 4) {
					firstSortArrow.setImageResource(R.drawable.down2a);
					firstTab.setTag(3);
					sortField = "0";
					sortOrder = "1";
					requestProducts("0", "1");
				}
			}
			//排序完成后再调整第二TAB中箭头
			int tabTag2 = (Integer) secondTab.getTag();

			// The tab not in use shows up2b for tags 1 and 4 and down2b for tags 2 and 3. Setting
			// secondTabReversed makes the next click on the second tab keep its direction instead
			// of flipping it.
			if (tabTag2 == 1 || tabTag2 == 4) {
				secondSortArrow.setImageResource(R.drawable.up2b);
			} else if (tabTag2 == 2 || tabTag2 == 3) {
				secondSortArrow.setImageResource(R.drawable.down2b);
			}
			secondTabReversed = true;
			break;

		case 2:
			firstTabText.setTextColor(getResources().getColor(R.color.txt_gray));
			secondTabText.setTextColor(getResources().getColor(R.color.txt_green));
			if (secondTabReversed) {
				int tabTag1 = (Integer) secondTab.getTag();
				if (tabTag1 == 1) {
					secondSortArrow.setImageResource(R.drawable.up2);
					secondTab.setTag(2);
					sortField = "1";
					sortOrder = "0";
					requestProducts("1", "0");
				} else if (tabTag1 == 2) {
					secondSortArrow.setImageResource(R.drawable.down2);
					secondTab.setTag(1);
					sortField = "1";
					sortOrder = "1";
					requestProducts("1", "1");
				} else if (tabTag1 == 3) {
					secondSortArrow.setImageResource(R.drawable.down2a);
					secondTab.setTag(3);
					sortField = "1";
					sortOrder = "1";
					requestProducts("1", "1");
				} else if (tabTag1 == 4) {
					secondSortArrow.setImageResource(R.drawable.up2);
					secondTab.setTag(4);
					sortField = "1";
					sortOrder = "0";
					requestProducts("1", "0");
				}
				secondTabReversed = false;
			} else {
				int tabTag1 = (Integer) secondTab.getTag();
				if (tabTag1 == 1) {
					secondSortArrow.setImageResource(R.drawable.down2b);
					secondTab.setTag(3);
				} else if (tabTag1 == 2) {
					secondSortArrow.setImageResource(R.drawable.down2a);
					secondTab.setTag(4);
					sortField = "1";
					sortOrder = "1";
					requestProducts("1", "1");
				} else if (tabTag1 == 3) {
					secondSortArrow.setImageResource(R.drawable.up2);
					secondTab.setTag(4);
					sortField = "1";
					sortOrder = "0";
					requestProducts("1", "0");
				} else if (tabTag1 == 4) {
					secondSortArrow.setImageResource(R.drawable.down2a);
					secondTab.setTag(3);
					sortField = "1";
					sortOrder = "1";
					requestProducts("1", "1");
				}
			}
			//排序完成后再调整第一TAB中箭头
			tabTag2 = (Integer) firstTab.getTag();
			// The same arrow rule for the first tab; firstTabReversed then makes its next click
			// send its current direction again rather than flip.
			if (tabTag2 == 1 || tabTag2 == 4) {
				firstSortArrow.setImageResource(R.drawable.up2b);
			} else if (tabTag2 == 2 || tabTag2 == 3) {
				firstSortArrow.setImageResource(R.drawable.down2b);
			}

			firstTabReversed = true;
			break;
		}
	}

	public void btBack(View v) {
		finish();
	}
	
	/**
	 * Start state: first tab tag 3, second tab tag 4, first tab green with the up2 arrow.
	 * onTabClicked casts these tags to Integer, so this must run before it.
	 */
	public void findTabViews() {
		firstTab = (LinearLayout) findViewById(R.id.two);
		secondTab = (LinearLayout) findViewById(R.id.three);
		firstTabText = (TextView) findViewById(R.id.tv2);
		secondTabText = (TextView) findViewById(R.id.tv3);
		firstSortArrow = (ImageView) findViewById(R.id.iv2);
		secondSortArrow = (ImageView) findViewById(R.id.iv3);
		firstTab.setTag(3);
		secondTab.setTag(4);
		firstSortArrow.setImageResource(R.drawable.up2);
		firstTabText.setTextColor(getResources().getColor(R.color.txt_green));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_shop_list);

		initDialogAndList();
		findTabViews();
		readType();
		showTitle();
		// Startup trace: the first tab is not reversed and has tag 3, so it moves to tag 4 with
		// up2 and requests field "0", order "0"; the second tab's tag 4 gives it up2b.
		onTabClicked(currentTab);

		// The tab click handlers are separate classes that receive this activity.
		firstTab.setOnClickListener(new ShopListRefreshClickListener(this));
		secondTab.setOnClickListener(new SecondTabClickListener(this));

		// Sends field "0", order "0", the values onTabClicked has just stored.
		requestProducts(sortField, sortOrder);
		bindListeners();
		setupAdapter();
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
	protected void onResume() {
		super.onResume();
		// Closes this screen on return when the application reports that it is exiting.
		if (((MgApplication) getApplication()).isExiting()) {
			finish();
		}
	}
}
