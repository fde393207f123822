/*
 * Rebuilds the calendar's three month grids each time a slide animation it is attached to ends, so
 * the month just reached becomes the flipper's current grid.
 */
package com.beltator.mgolf.calender;

import android.view.animation.Animation;

class FlipAnimationListener implements Animation.AnimationListener {

    final CalendarView calendarView;

    FlipAnimationListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        calendarView.refreshGrids();
    }

}
