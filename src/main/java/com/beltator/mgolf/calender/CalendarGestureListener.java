/*
 * Turns gestures on the calendar grids into month changes and date picks for the owning
 * CalendarView. A fast horizontal fling slides the ViewFlipper and shifts the view's month.
 * Rebuilding the grids then waits for the slide animation to end. A tap is mapped to a grid
 * position and then to the cell with id position + 5000, and that cell's Date becomes the shared
 * selection in all three adapters. A day before today only shows a toast. Any other day is sent
 * back as the activity result with date strings, a time slot and a today flag, and the screen
 * finishes.
 */
package com.beltator.mgolf.calender;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alipay.android.app.util.LogUtils;
import com.beltator.mgolf.BallPracSearchActivity;
import com.beltator.mgolf.util.DateUtils2;

import java.util.Calendar;
import java.util.Date;

class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CalendarView calendarView;
    /**
     * Assigned only when the tapped day is today; it is null until then.
     */
    private String selectedTime;

    CalendarGestureListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        boolean returnValue = false;
        try {
            // Rejects a fling with more than 250 px of vertical travel. Otherwise a flip needs
            // over 120 px of horizontal travel and a horizontal speed above 200 px/s.
            if (Math.abs(e1.getY() - e2.getY()) > 250) {
                // too much vertical movement for a month swipe
                return false;
            } else if (e1.getX() - e2.getX() > 120
                    && Math.abs(velocityX) > 200) { // FLING
                // Finger moving right to left (start x greater than end x) shows the next month.
                calendarView.flipper.setInAnimation(calendarView.slideLeftIn);
                calendarView.flipper.setOutAnimation(calendarView.slideLeftOut);
                calendarView.flipper.showNext(); // LEFT MEANS NEXT
                calendarView.moveToNextMonth();
                returnValue = true;
            } else if (e2.getX() - e1.getX() > 120
                    && Math.abs(velocityX) > 200) { // FLING
                // Finger moving left to right shows the previous month.
                calendarView.flipper.setInAnimation(calendarView.slideRightIn);
                calendarView.flipper
                        .setOutAnimation(calendarView.slideRightOut);
                calendarView.flipper.showPrevious(); // RIGHT MEANS PREVIOUS
                calendarView.moveToPreviousMonth();
                returnValue = true;
            }
        } catch (Exception e) {
        }
        // True only when a flip ran; any exception thrown above is caught and discarded.
        return returnValue;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // A touch outside every cell gives -1. That looks up id 4999, which no cell has, so the
        // tap only gets logged.
        int pos = calendarView.currentGrid.pointToPosition((int) event.getX(),
                (int) event.getY());
        // day cells carry the id position + 5000, see CalendarAdapter.getView
        LinearLayout selectedView = (LinearLayout) calendarView.currentGrid
                .findViewById(pos + 5000);
        if (selectedView != null && selectedView.getTag() != null) {
            Date selectedDate = (Date) selectedView.getTag();
            // Changes the activity's single Calendar in place. The three adapters below all
            // receive that same object.
            calendarView.selectedDate.setTime((Date) selectedView.getTag());
            // Invalidate current grid
            calendarView.currentAdapter.setSelectedDate(calendarView.selectedDate);
            calendarView.currentAdapter.notifyDataSetChanged();
            calendarView.prevAdapter.setSelectedDate(calendarView.selectedDate);
            calendarView.prevAdapter.notifyDataSetChanged();
            calendarView.nextAdapter.setSelectedDate(calendarView.selectedDate);
            calendarView.nextAdapter.notifyDataSetChanged();

            Calendar cal1 = Calendar.getInstance();
            int nowDay = cal1.get(Calendar.DATE);
            int selectedDay = calendarView.selectedDate.get(Calendar.DATE);
            int nowMonth = cal1.get(Calendar.MONTH);
            int selectedMonth = calendarView.selectedDate.get(Calendar.MONTH);
            int nowHour = cal1.get(Calendar.HOUR_OF_DAY);
            int selectedHour = calendarView.selectedDate.get(Calendar.HOUR_OF_DAY);

            int nowMins = cal1.get(Calendar.MINUTE);
            int selectedMins = calendarView.selectedDate
                    .get(Calendar.MINUTE);
            int whatHour = cal1.get(Calendar.HOUR_OF_DAY);

            // Today picked: the time becomes the next half-hour slot. Trace: 09:15 gives "09:30",
            // and 14:45 moves the hour forward and gives "15:00".
            if (nowDay == selectedDay && nowMonth == selectedMonth
                    && cal1.get(Calendar.YEAR) == calendarView.selectedDate.get(Calendar.YEAR)) {
                calendarView.todaySelected = true;
                StringBuilder sbMins = new StringBuilder();
                StringBuilder sbHour = new StringBuilder();
                if (whatHour == 0) {
                    sbHour.append("00");
                } else {
                    if (whatHour < 10) {
                        sbHour.append("0");
                        sbHour.append(whatHour);
                    } else {
                        sbHour.append(whatHour);
                    }
                }
                if (nowMins < 30) {
                    sbMins.append("30");
                } else {
                    // Adding through the Calendar carries 23:xx over to hour 0 of the next day.
                    cal1.add(Calendar.HOUR_OF_DAY, 1);
                    whatHour = cal1.get(Calendar.HOUR_OF_DAY);
                    sbHour.replace(0, sbHour.length(), "");
                    sbHour.append(whatHour);
                    sbMins.append("00");
                }
                selectedTime = sbHour.append(":").toString() + sbMins.toString();
            }
            // An earlier day shows an error toast; other picks return a result and close.
            if (cal1.get(Calendar.YEAR) * 10000 + nowMonth * 100 + nowDay > calendarView.selectedDate
                    .get(Calendar.YEAR) * 10000 + selectedMonth * 100 + selectedDay) {
                // Reached when now, packed as year*10000 + month*100 + day, is larger than the
                // selection packed the same way. For example month 3 day 9 packs to 309 and sorts
                // after month 2 day 28 at 228.
                Toast.makeText(calendarView, "请选择正确的日期", Toast.LENGTH_SHORT)
                        .show();
            } else {
                String showDate = DateUtils2.formatShowDate(selectedDate);
                String date = null;
                try {
                    // If formatting throws, date stays null and is put into the result as null.
                    date = DateUtils2.formatDate(selectedDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(calendarView, BallPracSearchActivity.class);

                intent.putExtra("date", date);
                intent.putExtra("showDate", showDate);
                intent.putExtra("time", selectedTime);
                intent.putExtra("today", calendarView.todaySelected);
                // Result code 1 carries date, showDate, time and the today flag back to the
                // caller; finish() then closes the picker.
                calendarView.setResult(1, intent);
                calendarView.finish();
            }
        }
        LogUtils.a("TEST", "onSingleTapUp -  pos=" + pos);
        // Passed back through CalendarView.onTouch, so taps are not reported as consumed.
        return false;
    }

}
