/*
 * Reacts to a month change in the date dialog: it caps the month at one past the dialog's current
 * month when the picked year is not earlier, stores the result as the chosen month, and resizes
 * the day picker to fit.
 */
package com.beltator.mgolf.time;

import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;

class MonthPickerListener implements OnValueChangeListener {

	final MyDateDialog dialog;

	MonthPickerListener(MyDateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

		
		int year = dialog.yearPicker.getValue();
		int month = dialog.currentMonth;

		// Example: with currentMonth 5 and the current year picked, choosing 8 snaps the picker
		// back to 6.
		if (newVal > dialog.currentMonth && year >= dialog.currentYear) {
			dialog.monthPicker.setValue(dialog.currentMonth + 1);
			dialog.chosenMonth = dialog.currentMonth + 1;
		} else {
			dialog.chosenMonth = newVal;
		
		}
		
		// 31 days for these seven months, February 29 when the year divides by 4 and 28 otherwise,
		// 30 for the rest.
		if (dialog.chosenMonth==1||dialog.chosenMonth==3||dialog.chosenMonth==5||dialog.chosenMonth==7||dialog.chosenMonth==8||dialog.chosenMonth==10||dialog.chosenMonth==12)
			dialog.dayPicker.setMaxValue(31);
			else if (dialog.chosenMonth==2&&year%4==0)
			dialog.dayPicker.setMaxValue(29);
			else if (dialog.chosenMonth==2&&year%4!=0)
				dialog.dayPicker.setMaxValue(28);
			else 
				dialog.dayPicker.setMaxValue(30);
		// A shorter month lowers the picker's day; the chosen day follows it.
		dialog.chosenDay = dialog.dayPicker.getValue();
	}
}
