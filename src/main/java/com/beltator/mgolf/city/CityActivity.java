/*
 * Screen for picking a city. It offers an auto-complete search box, an alphabetical expandable
 * list of names fetched from the server, a side letter bar, and up to three recent picks stored in
 * shared preferences. onCreate starts two background threads. One is a local database search whose
 * handler fills the auto-complete box and cityMap. The other is a server fetch whose handler
 * builds the adapter and hides the loading dialog. Helper listener classes read the
 * package-visible fields here, and each path that returns a city puts it in the result under
 * "city" and finishes.
 */
package com.beltator.mgolf.city;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.CityEntity;
import com.beltator.mgolf.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 城市选择
 */
public class CityActivity extends SwipeBackActivity {
	/** 城市排序 */
	private AssortView assortView;
	/** 城市列表 */
	ExpandableListView cityList;
	/**
	 * Read by the search button, the child click listener and the search handler; its text at
	 * onCreate is the query for the first search.
	 */
	AutoCompleteTextView searchView;
	private View confirmButton;
	private LinearLayout historyLayout;
	private TextView historyTip;
	Dialog loadingDialog;
	/**
	 * Assigned only by CityListHandler once the server list arrives; AssortPopupListener and
	 * CityChildClickListener read it.
	 */
	CityExpandableAdapter adapter;
	/**
	 * Maps each name from the local search result to its entity; filled by SearchResultHandler and
	 * read by SearchClickListener.
	 */
	protected HashMap<String, CityEntity> cityMap;

	/**
	 * 初始化viewDialog
	 */
	private void initDialog() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
	}

	private void loadCityNames() {
		CityActivity activity = CityActivity.this;
		// 加载
		SearchResultHandler handler = new SearchResultHandler(this);
		// Uses whatever text the box holds at the time of the call.
		String queryText = searchView.getText().toString();

		CitySearchThread search = new CitySearchThread(activity, queryText,
				handler);
		search.start();

	}
	private  void bindConfirmListener() {
		// 搜索
		confirmButton.setOnClickListener(new SearchClickListener(this));
	}

	private void initViews() {
		// 初始化 View
		cityList = (ExpandableListView) findViewById(R.id.elist);
		assortView = (AssortView) findViewById(R.id.assort);
		searchView = (AutoCompleteTextView) findViewById(R.id.auto);
		confirmButton = (Button) findViewById(R.id.bt_ok);
		LinearLayout headView = (LinearLayout) View.inflate(this, R.layout.head_city, null);
		historyLayout = (LinearLayout) headView
				.findViewById(R.id.layout_history);
		historyTip = (TextView) headView.findViewById(R.id.tv_his_tip);
		refreshHistoryViews();
		cityList.addHeaderView(headView);

	}

	@SuppressLint("ResourceAsColor")
	public void saveHistory(CityEntity city) {

		// History lives in the preference file named here under keys "0" to "2", each value being
		// "id,name,pid,level"; readHistory parses the same format.
		SharedPreferences settings = getSharedPreferences("cityhisory", 0);
		ArrayList<CityEntity> cityList = new ArrayList<CityEntity>();
		ArrayList<CityEntity> list = readHistory();
		// With three stored entries, the one at index 2 is dropped to make room, since the new
		// city goes first.
		if (list != null && list.size() == 3) {
			list.remove(2);
		}
		cityList.add(city);
		// Previous entries follow the new one in their old order, and contains relies on
		// CityEntity's equals to skip the city just added. Example: history B, C, D and new city A
		// gives A, B, C written to keys 0 to 2.
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (!cityList.contains(list.get(i))) {
					cityList.add(list.get(i));
				}
			}
		}
		SharedPreferences.Editor editor = settings.edit();
		for (int i = 0; i < cityList.size(); i++) {
			CityEntity entity = cityList.get(i);
			String value = entity.getId() + "," + entity.getName() + ","
					+ entity.getPid() + "," + entity.getRegtion_level();
			editor.putString(i + "", value);
		}
		// commit writes before returning, so refreshHistoryViews below reads the updated entries.
		editor.commit();
		refreshHistoryViews();
	}

	/**
	 * 返回
	 */
	public void btBack(View view) {
		this.finish();
	}

	/**
	 * 加载
	 */
	public void loadCityList() {
		// The handler is created here on the UI thread, so its handleMessage runs there and can
		// touch views.
		CityListHandler handler = new CityListHandler(this);
		// CityListHandler cancels the dialog after each message it handles, success or failure.
		loadingDialog.show();
		CityListFetchThread fetch = new CityListFetchThread(this, handler);
		fetch.start();
		assortView.setOnTouchAssortListener(new AssortPopupListener(this));
		// 列表监听
		cityList.setOnChildClickListener(new CityChildClickListener (this));
	}

	@SuppressLint("ResourceAsColor")
	public void refreshHistoryViews() {
		// Cleared first, so repeated calls after each save do not duplicate rows.
		historyLayout.removeAllViews();
		ArrayList<CityEntity> list = readHistory();
		for (int i = 0; i < list.size(); i++) {
			CityEntity entity = list.get(i);
			TextView tempButton = new TextView(this);
			tempButton.setId(3000 + i);
			tempButton.setText(entity.getName());
			// Each row is 100 px high with 100 px left padding, and a 1 px divider follows it.
			tempButton.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 100));
			tempButton.setTextColor(Color.BLACK);
			tempButton.setClickable(true);
			tempButton.setGravity(Gravity.CENTER_VERTICAL);
			tempButton.setPadding(100, 0, 0, 0);
			tempButton.setTextAppearance(this,
					android.R.style.TextAppearance_Medium);

			tempButton.setBackgroundColor(getResources().getColor(R.color.white));
			tempButton.setOnClickListener(new HistoryClickListener(this, entity));
			View lineView = new View(this);
			lineView.setId(4000 + i);
			lineView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,1));
			lineView.setBackgroundColor(getResources().getColor(R.color.view_bolrd_color));
			historyLayout.addView(tempButton);
			historyLayout.addView(lineView);
			// The placeholder tip is hidden once any entry exists; with an empty history it keeps
			// its current visibility.
			historyTip.setVisibility(View.GONE);

		}
	}

	public ArrayList<CityEntity> readHistory() {
		SharedPreferences settings = getSharedPreferences("cityhisory", 0);
		ArrayList<CityEntity> cityList = new ArrayList<CityEntity>();
		// Only keys "0" to "2" are read, matching what saveHistory writes; slots with no stored
		// value are skipped.
		for (int i = 0; i < 3; i++) {
			String temp = settings.getString(i + "", "");

			if (!StringUtils.isEmpty(temp)) {
				CityEntity entity = new CityEntity();
				// Fields are parsed by position, so their order must match the string built in
				// saveHistory.
				String[] split = temp.split(",");
				entity.setId(Integer.parseInt(split[0]));
				entity.setName(split[1]);
				entity.setPid(Integer.parseInt(split[2]));
				entity.setRegtion_level(Integer.parseInt(split[3]));
				// Entries whose name is empty are dropped; the returned list is never null.
				if (!StringUtils.isEmpty(entity.getName())) {
					cityList.add(entity);
				}

			}
		}
		return cityList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_search_city);
		// Order matters. The dialog must exist before loadCityList shows it, and views must be
		// found before listeners are bound and the search reads its text.
		initDialog();
		initViews();
		bindConfirmListener();
		loadCityNames();
		loadCityList();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen on the first key event only, ignoring auto-repeat.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return false;

	}
	@Override
	protected void onResume() {
		super.onResume();
		// 正在退出，返回
		if(((MgApplication)getApplication()).isExiting()){
			finish();
		}
	}

	/**
	 * Click handler for the hot city views. It builds the entity from fixed values for the clicked
	 * view id, records it in history and returns it under "city".
	 */
	public void remenchengshi(View view) {
		CityEntity entity = new CityEntity();
		switch (view.getId()) {
		case R.id.tv_sz:
			entity.setId(77);
			entity.setName("深圳");
			entity.setPid(6);
			entity.setRegtion_level(3);
			break;
		case R.id.tv_gz:
			entity.setId(76);
			entity.setName("广州");
			entity.setPid(6);
			entity.setRegtion_level(3);
			break;
		case R.id.tv_sh:
			entity.setId(25);
			entity.setName("上海");
			entity.setPid(1);
			entity.setRegtion_level(3);
			break;

		case R.id.tv_bj:
			entity.setId(2);
			entity.setName("北京");
			entity.setPid(1);
			entity.setRegtion_level(3);
			break;

		default:
			break;
		}
		saveHistory(entity);
		Intent intent = new Intent(CityActivity.this, CityActivity.class);
		intent.putExtra("city", entity);
		// Result code 0 is used by each city-returning path in this package.
		this.setResult(0, intent);
		this.finish();
	}

}
