package com.beltator.mgolf.calender;

import android.view.View;

/**
 * Handles the right arrow. It slides the flipper left to the next-month grid and then advances the
 * view's month, and the grids are rebuilt once the slide ends.
 */
class NextMonthClickListener implements View.OnClickListener {
    final CalendarView calendarView;

    NextMonthClickListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View v) {
        calendarView.flipper.setInAnimation(calendarView.slideLeftIn);
        calendarView.flipper.setOutAnimation(calendarView.slideLeftOut);
        calendarView.flipper.showNext();
        calendarView.moveToNextMonth();
    }
}
