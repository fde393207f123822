/*
 * Fills any unset part of the dialog's chosen date from its current date when clicked. It then
 * formats the date as zero-padded year-month-day and returns it under result code 10 before
 * closing the dialog.
 */
package com.beltator.mgolf.time;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.beltator.mgolf.usercenter.UpdateMyInfoActivity;

class ConfirmDateClickListener implements OnClickListener {
	final MyDateDialog dialog;

	ConfirmDateClickListener(MyDateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.chosenYear==0)
			dialog.chosenYear=dialog.currentYear;
		// Zero means not chosen. currentMonth gets +1 here, so chosenMonth holds a one-based
		// month.
		if (dialog.chosenMonth==0)
			dialog.chosenMonth=dialog.currentMonth+1;
		if (dialog.chosenDay==0)
			dialog.chosenDay=dialog.currentDay;

		String chosenYear=dialog.chosenYear+"";
		
		String chosenMonth=dialog.chosenMonth+"";
		String chosenDay=dialog.chosenDay+"";
		// Pads month and day to two digits. For example, year 2015, month 3 and day 7 give
		// 2015-03-07.
		if (dialog.chosenMonth<10){
			chosenMonth="0"+dialog.chosenMonth;
		}
		if (dialog.chosenDay<10){
			chosenDay="0"+dialog.chosenDay;
		}
		
		String allFormat=chosenYear+"-"+chosenMonth+"-"+chosenDay;
		
		Intent intent = new Intent(dialog, UpdateMyInfoActivity.class);
		intent.putExtra("date",allFormat );
		dialog.setResult(10, intent);

		dialog.finish();
	}
}
