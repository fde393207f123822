/*
 * Lists practice ranges for a city, with search. onCreate builds the views, reads the current city
 * and saved coordinates, requests the list, and then binds listeners for item clicks, city
 * picking, clearing and search text. loadPractices either restores the full list locally or starts
 * PracticeListFetchThread, whose results reach PracticeListHandler on the main thread. Picking a
 * city reloads the list for that city's id.
 */
package com.beltator.mgolf.practice;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.PracticeAdapter;
import com.beltator.mgolf.db.CityDao;
import com.beltator.mgolf.entity.CityEntity;
import com.beltator.mgolf.entity.PracticeEntity;
import com.beltator.mgolf.util.AppConfig;

import java.util.ArrayList;
import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.message.BasicNameValuePair;

public class PracticeListAcitivity extends SwipeBackActivity {
	Dialog loadingDialog;
	ImageView clearView;
	RelativeLayout rootLayout;
	
	private String longitude;
	private String latitude;
	
	private TextView titleView;
	private ListView listView;

	/**
	 * Sent as the type parameter; both onCreate and city changes use this value.
	 */
	int searchType = 1;
	private String keyword = "";
	private com.beltator.mgolf.address.PracticeParser apiClient;

	private String cityId;
	private String cityName;

	private com.beltator.mgolf.entity.CityEntity city;
	private final String tag = PracticeListAcitivity.class.getSimpleName();
	private boolean reset;
	private TextView cityView;

	private String rgName;
	EditText searchEdit;
	/*
	 * 列表当前显示的条目
	 */
	LinkedList<PracticeEntity> items ;
	
	/*
	 * 重置搜索时恢复到 items 的完整列表
	 */
	LinkedList<PracticeEntity> allItems ;
	
	/**
	 * The adapter is built around the items list itself, so changing items and then calling
	 * refreshEntities updates the list view.
	 */
	PracticeAdapter adapter;
	String selectedRgid;

	protected String pageTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_practice_list);

		

		// initViews must come first, because initLocation writes to cityView and readIntent writes
		// to titleView.
		initViews();
		initLocation();
		
		readIntent();
		// initTitle runs after readIntent, so its fixed title replaces the practitle extra.
		initTitle();
		
		// isCreate is true, so this first load always fetches from the server whatever reset
		// holds.
		loadPractices(searchType, true, reset);
		
		bindListeners();

	}

	void loadPractices(int type, boolean isCreate, boolean reset) {

		// Only a call with isCreate false and reset true restores the cached full list without a
		// request; every other combination shows the loading dialog and fetches.
		if((!isCreate)&&reset){
			
			if(items!=null){
				items.clear();
				items.addAll(allItems);
				adapter.refreshEntities(items);
			}
		}else{
			loadingDialog.show();
			PracticeListHandler handler = new PracticeListHandler(this, isCreate);

			// Each fetch filters by the current search box text, which replaces the rgname read
			// from the intent.
			rgName = searchEdit.getText().toString();
			
			ArrayList params = new ArrayList();
			params.add(new BasicNameValuePair("m", "Range"));
			params.add(new BasicNameValuePair("a", "rgsearch"));
			// Location values come from initLocation: the city id from CityDao and the coordinates
			// from CityPrefs.
			params.add(new BasicNameValuePair("cityid", cityId));
			params.add(new BasicNameValuePair("longitude", longitude));
			params.add(new BasicNameValuePair("latitude", latitude));
			
			params.add(new BasicNameValuePair("rgname", rgName==null?"":rgName));
			params.add(new BasicNameValuePair("type", type + ""));
			params.add(new BasicNameValuePair("terminal", "1"));
			PracticeListFetchThread thread = new PracticeListFetchThread(this, params, handler);
			thread.start();
		}

	}

	private void initLocation() {
		com.beltator.mgolf.address.CityPrefs prefs = new com.beltator.mgolf.address.CityPrefs(this);
		cityName = AppConfig.cityName;
		cityView.setText(cityName);
		// The city is looked up by AppConfig.cityName, and its id is what the search request
		// sends.
		city = new CityDao(this).getCityByName(cityName);
		cityId = city.getId()+"";
		longitude = prefs.getLongitude();
		latitude = prefs.getLatitude();
	}
	
	private void initTitle(){
		getIntent();
		titleView.setText("练习场");
	}
	
	private void initViews() {
		loadingDialog = new Dialog(this,R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		rootLayout = (RelativeLayout) findViewById(R.id.relayout);
		listView = (ListView) findViewById(R.id.lv_ball);

		titleView= (TextView) findViewById(R.id.tvtitle);
		
		apiClient = new com.beltator.mgolf.address.PracticeParser();
		
		cityView = (TextView) findViewById(R.id.tv_city);
		clearView = (ImageView) findViewById(R.id.ivdel);
		searchEdit = (EditText) findViewById(R.id.auto_edit);

		listView = (ListView) findViewById(R.id.lv_ball);

		items = new LinkedList<PracticeEntity>();

		adapter = new PracticeAdapter(listView, this,items);
		
		listView.setAdapter(adapter);
		
	}

	private void readIntent() {
		Intent intent = getIntent();
		String title = intent.getStringExtra("practitle");
		titleView.setText(title);
		rgName = intent.getStringExtra("rgname");
	}

	private void bindListeners() {
		listView.setOnItemClickListener(createItemClickListener());
		cityView.setOnClickListener(new OpenCityClickListener(this));
		clearView.setOnClickListener(new ClearSearchClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}

	private AdapterView.OnItemClickListener createItemClickListener(){
		return new PracticeItemClickListener(this);
	}

	public void btBack(View view) {
		
			finish();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A null intent means the picker returned nothing, so the current city stays.
		if (intent == null)
			return;
		switch (resultCode) {
		// Result code 0 carries the chosen CityEntity. The list is reloaded with isCreate true, so
		// it is refetched for the new city id even when the name is blank.
		case 0:
			city = (CityEntity) intent.getSerializableExtra("city");
			if (city != null) {
				String cname = city.getName();
				cityView.setText(cname);
				cityId = city.getId()+"";
				boolean reset = "".equals(cname.trim());
				loadPractices(searchType, true, reset);
			}
			break;

		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen on its first press; repeated key events are ignored.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ball_acitivity, menu);
		return true;
	}
	
}
