/*
 * Builds five wheels of number strings and starts each one at the current date and time. As the
 * year and month wheels turn, the day wheel's length is kept matched to that month. The confirm
 * handler reads the chosen strings straight from the wheel positions, so each array must stay
 * index-aligned with its wheel.
 */
package com.beltator.mgolf.time;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Year, month, day, hour and minute wheels, starting at now. Returns type 1, the caller's
 * "index" and the chosen values (two digits each, four for the year) under result code 14.
 */
public class YeMoDaDialog extends Activity implements OnWheelChangedListener {

	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private WheelView hourWheel;
	private WheelView minuteWheel;
	private String[] years;
	private String[] months;
	private String[] days;
	private String[] hours;
	private String[] minutes;
	private TextView cancelButton;

	/**
	 * Makes (to - from) / step + 1 values, counting up from from by step and formatting each one;
	 * for example, 0, 55 and 5 give 12 values, "00" through "55".
	 */
	private static String[] numbers(int from, int to, int step, String format) {
		String[] values = new String[(to - from) / step + 1];
		for (int i = 0; i < values.length; i++) {
			values[i] = String.format(format, from + i * step);
		}
		return values;
	}

	private WheelView initWheel(int id, String[] items, int current) {
		WheelView wheel = (WheelView) findViewById(id);
		wheel.setWheelForeground(R.drawable.select_bg);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, items));
		wheel.setVisibleItems(5);
		wheel.setCurrentItem(current);
		// The listener is added after setCurrentItem, so setting the start positions in onCreate
		// cannot call updateDays before dayWheel exists.
		wheel.addChangingListener(this);
		return wheel;
	}

	/**
	 * 按所选年月更新日
	 */
	private void updateDays() {
		Calendar cal = Calendar.getInstance();
		// clear() drops the current time fields, so the date is just the chosen year, the month
		// index (0-based like the wheel, with "01" at index 0) and day 1.
		cal.clear();
		cal.set(Integer.parseInt(years[yearWheel.getCurrentItem()]),
				monthWheel.getCurrentItem(), 1);
		int max = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Keeps the day index inside the new month; for example, the 31st (index 30) with February
		// 2015 (28 days) becomes index 27, which is "28".
		int day = Math.min(dayWheel.getCurrentItem(), max - 1);
		days = numbers(1, max, 1, "%02d");
		dayWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, days));
		dayWheel.setCurrentItem(day);
	}

	private void configureWindow() {
		Display mDisplay = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams mParams = getWindow().getAttributes();
		mParams.width = mDisplay.getWidth();
		getWindow().setAttributes(mParams);
		getWindow().setGravity(Gravity.BOTTOM);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Only the year and month change how many days there are; the other wheels are read only
		// when the choice is confirmed.
		if (wheel == yearWheel || wheel == monthWheel) {
			updateDays();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ye_mo_da_dialog);
		configureWindow();
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		// Offers this year and the next two, and the wheel starts at index 0, the current year.
		years = numbers(year, year + 2, 1, "%d");
		months = numbers(1, 12, 1, "%02d");
		days = numbers(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), 1, "%02d");
		hours = numbers(0, 23, 1, "%02d");
		minutes = numbers(0, 55, 5, "%02d");
		yearWheel = initWheel(R.id.wheel_year, years, 0);
		monthWheel = initWheel(R.id.wheel_mon, months, now.get(Calendar.MONTH));
		dayWheel = initWheel(R.id.wheel_day, days, now.get(Calendar.DAY_OF_MONTH) - 1);
		hourWheel = initWheel(R.id.wheel_hour, hours, now.get(Calendar.HOUR_OF_DAY));
		// Rounds the minute down to the 5-minute step; for example, minute 37 gives index 7, which
		// is "35".
		minuteWheel = initWheel(R.id.wheel_min, minutes, now.get(Calendar.MINUTE) / 5);
		cancelButton = (TextView) findViewById(R.id.bt_cancle);
		cancelButton.setOnClickListener(new YeMoDaFinishClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		// Returns false so the key is not reported as handled.
		return false;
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
	 * 确定：返回所选的日期时间
	 */
	public void showChoose(View v) {
		Intent intent = new Intent();
		intent.putExtra("type", 1);
		// Sends back the "index" the caller passed, or 0 when the caller gave none.
		intent.putExtra("index", getIntent().getIntExtra("index", 0));
		intent.putExtra("year", years[yearWheel.getCurrentItem()]);
		intent.putExtra("mon", months[monthWheel.getCurrentItem()]);
		intent.putExtra("day", days[dayWheel.getCurrentItem()]);
		intent.putExtra("hour", hours[hourWheel.getCurrentItem()]);
		intent.putExtra("min", minutes[minuteWheel.getCurrentItem()]);
		setResult(14, intent);
		finish();
	}
}
