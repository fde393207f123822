/*
 * Closes the calendar screen when the cancel button is clicked, without setting any result here.
 */
package com.beltator.mgolf.calender;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final CalendarView calendarView;

    CloseClickListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View v) {
        calendarView.finish();
    }
}
