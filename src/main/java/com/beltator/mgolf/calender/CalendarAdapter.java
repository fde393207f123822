/*
 * Builds and renders the day cells for one month's grid. The constructor moves the given calendar
 * to the grid's first day and records 42 consecutive days, which is six rows of seven. getView
 * then draws each day as a LinearLayout holding a TextView. The cell is tinted for the selected
 * day or today, and its text is black or gray depending on whether the day is selectable. Each
 * cell carries the id position + 5000 and its Date as a tag, which is how CalendarGestureListener
 * maps a tap back to a day. Calling setSelectedDate and then notifyDataSetChanged redraws the
 * highlight.
 */
package com.beltator.mgolf.calender;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.beltator.mgolf.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Day cell adapter for grid view
 */
public class CalendarAdapter extends BaseAdapter {

    private Activity activity;

    // calendar instance for this month
    private Calendar monthCalendar = Calendar.getInstance();
    // to hold days
    ArrayList<Date> dates;

    Resources resources;
    // to know which day is selected
    private Calendar selectedDate = Calendar.getInstance();

    private Calendar today = Calendar.getInstance();

    /**
     * Month index (0 to 11) this grid is built for, set in moveToGridStart. getView compares each
     * day's month with it.
     */
    private int displayMonth = 0;

    /**
     * The passed calendar is changed in place: it is moved to the grid start and then advanced 42
     * days. refreshGrids passes separate copies for that reason.
     */
    public CalendarAdapter(Activity activity, Calendar monthCalendar) {
        this.monthCalendar = monthCalendar;
        this.activity = activity;
        resources = this.activity.getResources();
        dates = buildDayList();
    }

    /**
     * Compares the local year, month and day of the two dates and ignores the time of day, so two
     * instants hours apart on the same date are equal.
     */
    private Boolean isSameDay(Date dateTime1, Date dateTime2) {
        if (dateTime1.getYear() == dateTime2.getYear() && dateTime1.getMonth() == dateTime2.getMonth()
                && dateTime1.getDate() == dateTime2.getDate()) {
            return true;
        }
        return false;
    }

    /**
     * Trace: if the 1st is a Wednesday (DAY_OF_WEEK 4), index is 2, so the calendar steps back to
     * Monday and then one more day to Sunday. If the 1st is a Sunday (1 - 2 = -1), index becomes
     * 6, so the grid starts on the Sunday a full week before the 1st.
     */
    private void moveToGridStart() {
        monthCalendar.set(Calendar.DATE, 1);// set first day of month
        displayMonth = monthCalendar.get(Calendar.MONTH); // January is 0.
        // number of days back to the Monday of the first week
        int index = monthCalendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
        if (index < 0) {
            index = 6;
        }
        // Calendar.add treats DAY_OF_WEEK like DATE, so this subtracts whole days.
        monthCalendar.add(monthCalendar.DAY_OF_WEEK, -(index));
        monthCalendar.add(monthCalendar.DATE, -1);
    }

    /**
     * Always yields exactly 42 dates, each one day apart. Every date keeps the time of day the
     * calendar already had.
     */
    private ArrayList<Date> buildDayList() {
        moveToGridStart();
        ArrayList<Date> dayList = new ArrayList<Date>();
        // populate all days
        for (int i = 1; i <= 42; i++) {
            dayList.add(monthCalendar.getTime());
            monthCalendar.add(Calendar.DATE, 1);
        }
        return dayList;
    }

    public void setSelectedDate(Calendar date) {
        selectedDate = date;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is built on every call; convertView is not reused.
        LinearLayout rowContainer = new LinearLayout(activity);
        // The +5000 offset is the lookup key onSingleTapUp uses with findViewById to reach the
        // tapped cell.
        rowContainer.setId(position + 5000);
        LinearLayout innerLayout = new LinearLayout(activity);
        innerLayout.setOrientation(LinearLayout.HORIZONTAL);

        rowContainer.setGravity(Gravity.CENTER);
        rowContainer.setOrientation(LinearLayout.VERTICAL);

        Date date = (Date) getItem(position);
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(date);

        int month = dateCal.get(Calendar.MONTH);
        if (dateCal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
        }
        // Checked first, so a day that is both selected and today shows only the selection color.
        if (isSameDay(selectedDate.getTime(), date)) {
            rowContainer.setBackgroundColor(resources
                    .getColor(R.color.selection));
        } else if (isSameDay(today.getTime(), date)) {
            rowContainer.setBackgroundColor(resources
                    .getColor(R.color.calendar_zhe_day));
        }

        TextView day = new TextView(activity);
        day.setTextSize(16);
        day.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        day.setLayoutParams(params);
        day.setTextColor(R.color.gray);

        if (month == displayMonth) {
            day.setTextColor(resources.getColor(R.color.Text));
        }
        day.setText(String.valueOf(date.getDate()));
        day.setId(position + 500);

        // The tag is the Date object that the tap handler copies into the activity's selectedDate.
        rowContainer.setTag(date);

        // only days from now until the end of the current month are shown as selectable
        Calendar cal = Calendar.getInstance();
        // cal is the current instant moved to the last day of the current month, keeping the
        // present clock time.
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));

        int maxDay = cal.getActualMaximum(Calendar.DATE);

        long max3Month = cal.getTimeInMillis();

        int nowDay = dateCal.get(Calendar.DATE);
        int showDate = cal.get(Calendar.DATE);
        // This branch sets the text color that the cell ends with. Trace: if now is the 10th of a
        // 30-day month, a day is black when its instant is at or after now and before the 30th at
        // the present clock time. Every other day is gray.
        if (date.getTime() >= System.currentTimeMillis()
                && date.getTime() < max3Month && nowDay <= maxDay) {
            day.setTextColor(Color.BLACK);
        } else {
            day.setTextColor(resources.getColor(R.color.gray));
        }
        // Each cell is 60 pixels tall and fills the column width.
        rowContainer.addView(day, new LayoutParams(LayoutParams.MATCH_PARENT,
                60));

        return rowContainer;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
