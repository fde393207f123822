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

		if (newVal > dialog.currentMonth && year >= dialog.currentYear) {
			dialog.monthPicker.setValue(dialog.currentMonth + 1);
			dialog.chosenDay = dialog.currentMonth + 1;
		} else {
			dialog.chosenDay = newVal;
		
		}
		
		if (dialog.chosenDay==1||dialog.chosenDay==3||dialog.chosenDay==5||dialog.chosenDay==7||dialog.chosenDay==8||dialog.chosenDay==10||dialog.chosenDay==12)
			dialog.dayPicker.setMaxValue(31);
			else if (dialog.chosenDay==2&&dialog.chosenYear%4==0)
			dialog.dayPicker.setMaxValue(29);
			else if (dialog.chosenDay==2&&dialog.chosenYear%4!=0)
				dialog.dayPicker.setMaxValue(28);
			else 
				dialog.dayPicker.setMaxValue(30);
	}
}
