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

import com.beltator.mgolf.BallPracSearchActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;

import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * One wheel of tee times every half hour; for today ("today" with "time") the times start at the
 * given time. Returns the chosen time under result code 2.
 */
public class TimeSingleActivity extends Activity implements OnWheelChangedListener {

	/** First and last tee time of the day, in minutes. */
	private static final int FIRST_TIME = 6 * 60;
	private static final int LAST_TIME = 18 * 60;

	private WheelView timeWheel;
	private String[] times;
	private TextView cancelButton;
	private String selectedTime;

	/**
	 * Reads "H:mm", e.g. "9:30" gives 570. Text without a colon throws
	 * ArrayIndexOutOfBoundsException; a part that is not a number throws NumberFormatException.
	 */
	private static int toMinutes(String time) {
		String[] parts = time.trim().split(":");
		return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
	}

	/**
	 * The half hours from the first tee time (or today's earliest time, when later) to the last;
	 * when today's earliest time is past the last one, it is the only choice.
	 */
	private void loadTimes() {
		Intent intent = getIntent();
		int start = FIRST_TIME;
		String limit = intent.getStringExtra("time");
		if (intent.getBooleanExtra("today", false) && limit != null) {
			// Times are not rounded to the half hour. For example, "14:10" gives start 850, so the
			// list is 14:10, 14:40 ... 17:40, and 18:00 is not in it.
			start = Math.max(start, toMinutes(limit));
		}
		ArrayList<String> list = new ArrayList<String>();
		for (int t = start; t <= LAST_TIME; t += 30) {
			list.add(String.format("%02d:%02d", t / 60, t % 60));
		}
		// This is empty only when today's time is after 18:00, e.g. "19:00". That text is then
		// kept exactly as given, not reformatted.
		if (list.isEmpty()) {
			list.add(limit);
		}
		times = list.toArray(new String[list.size()]);
	}

	private void configureWindow() {
		Display mDisplay = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams mParams = getWindow().getAttributes();
		// Full screen width, pinned to the bottom edge.
		mParams.width = mDisplay.getWidth();
		getWindow().setAttributes(mParams);
		getWindow().setGravity(Gravity.BOTTOM);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == timeWheel) {
			// selectedTime stays null until the wheel first moves; showChoose then falls back to
			// times[0].
			selectedTime = times[timeWheel.getCurrentItem()];
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_single);
		configureWindow();
		loadTimes();
		timeWheel = (WheelView) findViewById(R.id.id_province);
		timeWheel.setWheelForeground(R.drawable.select_bg);
		cancelButton = (TextView) findViewById(R.id.bt_cancle);
		cancelButton.setOnClickListener(new TimeSingleFinishClickListener(this));
		timeWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, times));
		timeWheel.addChangingListener(this);
		timeWheel.setVisibleItems(5);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press finishes; repeats are ignored. No result is set, so the caller gets
		// the default canceled result.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MgApplication app = (MgApplication) this.getApplication();
		// Closes this screen when the app is on its way out.
		if (app.isExiting()) {
			this.finish();
		}
	}

	/**
	 * 选择时间的确定按钮；未滚动时为第一个时间
	 */
	public void showChoose(View v) {
		if (selectedTime == null) {
			selectedTime = times[0];
		}
		Intent mIntent = new Intent(this, BallPracSearchActivity.class);
		mIntent.putExtra("time", selectedTime);
		// The intent only carries the extra back to the caller; its target class is not started.
		setResult(2, mIntent);
		finish();
	}
}
