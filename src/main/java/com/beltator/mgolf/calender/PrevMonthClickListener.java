package com.beltator.mgolf.calender;

import android.view.View;

/**
 * Handles the left arrow. It slides the flipper right to the previous-month grid and steps the
 * view's month back, with month 0 wrapping to 11 in the year before.
 */
class PrevMonthClickListener implements View.OnClickListener {

    final CalendarView calendarView;

    PrevMonthClickListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View v) {
        calendarView.flipper.setInAnimation(calendarView.slideRightIn);
        calendarView.flipper.setOutAnimation(calendarView.slideRightOut);
        calendarView.flipper.showPrevious();
        calendarView.moveToPreviousMonth();// move to previous month
    }
}
