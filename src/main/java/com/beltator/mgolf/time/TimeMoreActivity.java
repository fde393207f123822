/*
 * Two linked wheels for choosing a time by price. The left wheel lists the group prices from the
 * "grouppriceList" extra, and the right wheel lists the times offered at the selected price.
 * loadGroupPrices builds the provinces array of prices and timesMap from each price to its time
 * strings. provinceWheel holds the prices and cityWheel holds the times. Moving the price wheel
 * refills the time wheel from timesMap and resets it to the first time. showChoose returns the
 * selected time under "time" with result code 2.
 */
package com.beltator.mgolf.time;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltator.mgolf.BallPracSearchActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.ball.GroupPriceEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class TimeMoreActivity extends Activity implements OnWheelChangedListener{

	private WheelView provinceWheel;
	private WheelView cityWheel;
	private String[] provinces;
	private TextView cancelButton;
	private Map<String, String[]> timesMap = new HashMap<String, String[]>();
	private String selectedProvince;
	private String selectedCity;
	private String defaultTime = "";
	private ArrayList<GroupPriceEntity> groupPrices;
	/**
	 * 更新选中的时间
	 */
	private void updateTimes() {
		int val = cityWheel.getCurrentItem();
		// Reads the time at the wheel's index from the selected price's list, so updateCities must
		// have set selectedProvince first.
		selectedCity = timesMap.get(selectedProvince)[val];
	}
	/**
	 * 更新时间列表
	 */
	private void updateCities() {
		int pCurrent = provinceWheel.getCurrentItem();
		selectedProvince = provinces[pCurrent];
		String cities[] = timesMap.get(selectedProvince);
		if (cities == null) {
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,
				cities));
		// The reset keeps the index valid for the new price's list before updateTimes reads it.
		cityWheel.setCurrentItem(0);
		updateTimes();
	}
	
	private void loadGroupPrices() {
		Intent intent = getIntent();
		// The starting intent must carry this extra as an ArrayList of GroupPriceEntity.
		groupPrices = (ArrayList<GroupPriceEntity>) intent.getSerializableExtra("grouppriceList");
		provinces = new String[groupPrices.size()];
		for (int i = 0; i < groupPrices.size(); i++) {
			provinces[i] = groupPrices.get(i).getPrice();
		}
		ArrayList<String> prices = new ArrayList<String>();
		for (int i = 0; i < groupPrices.size(); i++) {
			String groupPrice = groupPrices.get(i).getPrice();
			// For example, ["08:00","09:00"] loses its brackets and quotes to become 08:00,09:00,
			// which splits into two entries. Spaces after commas are kept, and "[]" gives one
			// empty entry.
			String prices1 = groupPrices.get(i).getTimes();
			prices1 = prices1.replace("[", "");
			prices1 = prices1.replace("]", "");
			prices1 = prices1.replace("\"", "");
			String[] priceArray = prices1.split(",");
			// Keyed by price, so two groups with the same price share the later group's times,
			// while the price wheel still lists both.
			timesMap.put(groupPrice, priceArray);
		}
	}
	private void configureWindow() {
		Display mDisplay = getWindowManager().getDefaultDisplay();  //获取屏幕宽、高用  
		  WindowManager.LayoutParams mParams = getWindow().getAttributes();  //获取对话框当前的参值 
		  mParams.width = (int) (mDisplay.getWidth() * 1.0)+1;             //宽度设置为屏幕的1.0
		  getWindow().setAttributes(mParams); 
		  getWindow().setGravity(Gravity.BOTTOM);
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			updateCities();
		} else if (wheel == cityWheel) {
			updateTimes();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_more2);
		configureWindow();
		provinceWheel = (WheelView)findViewById(R.id.id_province);
		provinceWheel.setWheelForeground(R.drawable.select_bg);
		cityWheel = (WheelView)findViewById(R.id.id_city);
		cityWheel.setWheelForeground(R.drawable.select_bg);
		cancelButton = (TextView) findViewById(R.id.bt_cancle);
		cancelButton.setOnClickListener(new TimeMoreFinishClickListener(this));
		loadGroupPrices();

		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,provinces));
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		// 显示项
		provinceWheel.setVisibleItems(5);
		cityWheel.setVisibleItems(5);
		updateCities();
		updateTimes();
	}
	@Override
	protected void onResume() {
		super.onResume();

		MgApplication app = (MgApplication) this.getApplication();
		if (app.isExiting()) {
			this.finish();
		}
	}
	
	/**
	 * 选择时间的确定按钮
	 */
	@SuppressWarnings("static-access")
	public void showChoose(View v) {
		if (selectedProvince == null){
			selectedProvince = provinces[0];
		}
		String resultProStr = selectedProvince;
		String resultCityStr = selectedCity;
		Intent mIntent = new Intent(TimeMoreActivity.this, BallPracSearchActivity.class);

		// Only the selected time goes back; the price is not put in the result.
		mIntent.putExtra("time", resultCityStr);
		TimeMoreActivity.this.setResult(2, mIntent);
		this.finish();

	}
}
