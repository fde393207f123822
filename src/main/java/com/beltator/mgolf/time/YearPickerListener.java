/*
 * Receives year-picker changes for a MyDateDialog and writes the year into its chosenYear. An
 * out-of-range value also moves the picker itself back to the nearest bound.
 */
package com.beltator.mgolf.time;

import android.widget.NumberPicker;

class YearPickerListener implements NumberPicker.OnValueChangeListener {
	final MyDateDialog dialog;

	YearPickerListener(MyDateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

		// Holds the chosen year within 1900 to the current year.
		if (newVal > dialog.currentYear) {
			dialog.yearPicker.setValue(dialog.currentYear);
			dialog.chosenYear = dialog.currentYear;
		} else if (newVal < 1900) {
			dialog.yearPicker.setValue(1900);
			dialog.chosenYear = 1900;
		} else {
			dialog.chosenYear = newVal;
		}
	}

}
