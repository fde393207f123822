/*
 * Copies the day picker's value into the dialog's chosenDay, clamping it in two cases before
 * storing it.
 */
package com.beltator.mgolf.time;

import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;

class DayPickerListener implements OnValueChangeListener {

	final MyDateDialog dialog;

	DayPickerListener(MyDateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		
		// Values below 1 are forced to 1, and the picker minimum is also set to 1.
		if (newVal < 1) {
			dialog.dayPicker.setValue(1);
			dialog.dayPicker.setMinValue(1);
			dialog.chosenDay = 1;
		} else if (newVal > dialog.currentDay && dialog.yearPicker.getValue() >= dialog.currentYear
				&& dialog.monthPicker.getValue() > dialog.currentMonth) {
			// When the day is past currentDay, the year is at or after currentYear and the month
			// picker is above currentMonth, the day snaps back to currentDay.
			dialog.dayPicker.setValue(dialog.currentDay);
			dialog.chosenDay = dialog.currentDay;
		} else {
			dialog.chosenDay = newVal;
		
		}
	}

}
