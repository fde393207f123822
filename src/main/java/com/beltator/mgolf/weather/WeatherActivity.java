/*
 * Shows a list of weather entries passed in by the starting Intent under the key weatherList.
 * onCreate must set the layout before initViews looks up the list view, and the list must be
 * loaded before the adapter that wraps it is built. A back press and the btMapBack click both
 * close the screen, and onResume closes it as well once the application reports it is exiting.
 */
package com.beltator.mgolf.weather;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.WeatherAdapter;
import com.beltator.mgolf.entity.WeatherEntity;

import java.util.ArrayList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class WeatherActivity extends SwipeBackActivity {

	private ArrayList<WeatherEntity> weatherList;
	private ListView listView;
	private WeatherAdapter adapter;

	private void loadWeatherList() {
		Intent intent = this.getIntent();
		weatherList = (ArrayList<WeatherEntity>) intent.getSerializableExtra("weatherList");
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.listView1);
		adapter = new WeatherAdapter(this, weatherList);
	}

	private void bindAdapter() {
		listView.setAdapter(adapter);
	}

	public void btMapBack(View v) {
		WeatherActivity.this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather);
		loadWeatherList();
		initViews();
		bindAdapter();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监控/拦截/屏蔽返回键
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
		}
		// Returning false leaves the key event unconsumed even after finishing, so other key
		// handling still sees it.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MgApplication application = (MgApplication) getApplication();
		if (application.isExiting()) {
			this.finish();
			return;
		}
	}
}
