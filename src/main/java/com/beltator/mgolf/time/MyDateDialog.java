/*
 * Lets the user pick a date with three number pickers in a full-width window at the bottom of the
 * screen. onCreate sizes the window, then initViews reads today's date once into currentYear,
 * currentMonth and currentDay and sets the pickers' ranges from it. bindClickListeners then wires
 * the OK and cancel buttons, so it needs initViews to have found them first. Each picker gets its
 * own listener holding this dialog, and those listeners read and write the package-visible picker
 * and date fields directly. The back key returns an empty "date" with result code 10.
 */
package com.beltator.mgolf.time;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.usercenter.UpdateMyInfoActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyDateDialog extends Activity {

	private TextView okButton;
	private TextView cancelButton;
	NumberPicker yearPicker;
	NumberPicker monthPicker;
	NumberPicker dayPicker;
	/**
	 * Being ints, these start at 0 until something assigns them.
	 */
	protected int chosenYear;
	protected int chosenDay;
	protected int chosenMonth;
	int currentYear;
	int currentMonth;
	int currentDay;
	
	private void initViews() {
		okButton = (TextView) findViewById(R.id.btok);
		cancelButton = (TextView) findViewById(R.id.btnCancle);

		final Calendar c = Calendar.getInstance(Locale.CHINA);
		c.setTime(new Date());
		currentYear = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so the month picker below adds one: March reads 2 here and
		// shows as 3.
		currentMonth = c.get(Calendar.MONTH);
		currentDay = c.get(Calendar.DAY_OF_MONTH);
		
		yearPicker = (NumberPicker) findViewById(R.id.pikeryear);
		// The maximum is set before the value, so the current year already lies in the picker's
		// range when the value is applied. The year picker then spans 1900 to this year.
		yearPicker.setMaxValue(currentYear);
		yearPicker.setValue(currentYear);
		yearPicker.setMinValue(1900);
		yearPicker.setOnValueChangedListener(new YearPickerListener(this));

		monthPicker = (NumberPicker) findViewById(R.id.pikermon);
		monthPicker.setMaxValue(12);
		monthPicker.setValue(currentMonth + 1);
		monthPicker.setMinValue(1);
		dayPicker = (NumberPicker) findViewById(R.id.pikerday);
		monthPicker.setOnValueChangedListener(new MonthPickerListener(this));

		// The day picker tops out at today's day, e.g. 15 on the 15th, and starts on that top
		// value; it does not follow the month length.
		dayPicker.setMaxValue(currentDay);
		dayPicker.setMinValue(1);
		dayPicker.setValue(currentDay);
		dayPicker.setOnValueChangedListener(new DayPickerListener(this));
	}
	
	private void configureWindow() {
		Display mDisplay = getWindowManager().getDefaultDisplay();  //获取屏幕宽、高用  
		  WindowManager.LayoutParams mParams = getWindow().getAttributes();  //获取对话框当前的参值 
		  mParams.width = (int) (mDisplay.getWidth() * 1.0)+1;             //宽度设置为屏幕的1.0
		  getWindow().setAttributes(mParams); 
		  getWindow().setGravity(Gravity.BOTTOM);
	}
	
	public void bindClickListeners() {

		cancelButton.setOnClickListener(new ClearDateClickListener(this));
		okButton.setOnClickListener(new ConfirmDateClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_date_dialog);
		configureWindow();
		initViews();
		bindClickListeners();
	}
		//返回键：返回空日期并关闭对话框  
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        switch (keyCode) {  
        case KeyEvent.KEYCODE_BACK:  
                if (event.getRepeatCount() == 0) {  
                	Intent mIntent = new Intent(MyDateDialog.this,UpdateMyInfoActivity.class);
            			// Back hands the caller an empty date instead of cancelling. Callers see
            			// result code 10 with "date" set to "".
            			mIntent.putExtra("date", "");
            			MyDateDialog.this.setResult(10, mIntent);
                	finish();
                	finish();
                }  
                break;  
        }  
        return false;  
    }  
	@Override
	protected void onResume() {
		super.onResume();

		MgApplication app = (MgApplication) this.getApplication();
		// As in the other pickers, this dialog closes on resume while the app is exiting.
		if (app.isExiting()) {
			this.finish();
		}
	}
}
