/*
 * Activity that shows a full-width calendar window at the bottom of the screen. The window holds
 * three month grids in a ViewFlipper: the current month first, then next, then previous.
 * `calendar` holds the month on display. Arrow clicks and flings call showNext or showPrevious and
 * then shift that month. When a slide animation ends, FlipAnimationListener calls refreshGrids,
 * which rebuilds all three grids around the new month and resets the title. onCreate must run
 * initViews before alignToWeekStart and setupFlipper, because both write to dayMessage. Touches on
 * every grid go to one shared GestureDetector.
 */
package com.beltator.mgolf.calender;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.CalendarGridView;

import java.util.Calendar;

/**
 * Activity that shows a swipeable month calendar for picking a date
 */
public class CalendarView extends Activity implements View.OnTouchListener {
    /**
     * Package-private so the click, fling and animation listeners can drive the flipper and its
     * animations directly.
     */
    ViewFlipper flipper;
    Animation slideLeftIn;
    Animation slideLeftOut;
    Animation slideRightIn;
    Animation slideRightOut;

    private ImageView leftArrow;

    private ImageView rightArrow;

    private GridView nextGrid;

    private GridView prevGrid;

    /**
     * Adapters are replaced on every refreshGrids, so the listeners always read the fields at call
     * time.
     */
    CalendarAdapter prevAdapter;

    CalendarAdapter nextAdapter;
    // 日历页面主布局
    private RelativeLayout mainLayout;

    private TextView dayMessage;

    private TextView cancelButton;

    // Date currently selected
    Calendar selectedDate = Calendar.getInstance();

    /**
     * Set by the tap handler when today is picked and returned in the result's "today" extra.
     */
    public boolean todaySelected;

    private Context context = this;

    private Calendar today = Calendar.getInstance();

    /**
     * displayMonth (0 to 11) and displayYear track the shown month separately from `calendar`. The
     * move methods use them to step across year boundaries.
     */
    private int displayMonth = 0;

    private int displayYear = 0;

    GridView currentGrid;

    CalendarAdapter currentAdapter;

    GestureDetector gestureDetector = null;

    /**
     * Month on display; refreshGrids copies it and never hands this instance to an adapter.
     */
    private Calendar calendar = Calendar.getInstance();

    private int firstDayOfWeek = Calendar.MONDAY;

    private View.OnClickListener closeListener = new CloseClickListener(this);

    private View.OnClickListener prevMonthListener = new PrevMonthClickListener(
            this);

    private View.OnClickListener nextMonthListener = new NextMonthClickListener(
            this);

    Animation.AnimationListener animationListener = new FlipAnimationListener(
            this);

    private void initViews() {
        this.cancelButton = (TextView) findViewById(R.id.bt_cancle);
        this.dayMessage = (TextView) findViewById(R.id.day_message);
        this.mainLayout = (RelativeLayout) findViewById(R.id.calendar_main);
        this.leftArrow = (ImageView) findViewById(R.id.left_img);
        this.rightArrow = (ImageView) findViewById(R.id.right_img);

        this.cancelButton.setOnClickListener(closeListener);
        this.leftArrow.setOnClickListener(prevMonthListener);
        this.rightArrow.setOnClickListener(nextMonthListener);
    }

    /**
     * prepareCalendar resets `calendar` here, so what persists from alignToWeekStart is
     * displayMonth, displayYear and the title.
     */
    private void setupFlipper(RelativeLayout parent) {
        flipper = new ViewFlipper(this);
        // The id lets the divider below be placed with a BELOW rule.
        flipper.setId(55);
        calendar = prepareCalendar();
        refreshGrids();
        LayoutParams p = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        parent.addView(flipper, p);

        // one pixel divider line below the flipper
        LinearLayout linear = new LinearLayout(this);
        LayoutParams p1 = new LayoutParams(LayoutParams.FILL_PARENT, 1);
        p1.addRule(RelativeLayout.BELOW, 55);
        linear.setBackgroundColor(getResources().getColor(
                R.color.calendar_background));
        parent.addView(linear, p1);
    }

    final void refreshGrids() {
        // Three separate copies are needed because each CalendarAdapter moves the calendar it
        // receives.
        Calendar previousCal = Calendar.getInstance();
        Calendar currentCal = Calendar.getInstance();
        Calendar nextCal = Calendar.getInstance();

        previousCal.setTime(calendar.getTime());
        currentCal.setTime(calendar.getTime());
        nextCal.setTime(calendar.getTime());

        prevGrid = new CalendarGridView(context);
        previousCal.add(Calendar.MONTH, -1);
        prevAdapter = new CalendarAdapter(this, previousCal);
        prevGrid.setAdapter(prevAdapter);
        prevGrid.setId(55);

        currentGrid = new CalendarGridView(context);
        currentAdapter = new CalendarAdapter(this, currentCal);
        currentGrid.setAdapter(currentAdapter);
        currentGrid.setId(55);

        nextGrid = new CalendarGridView(context);
        nextCal.add(Calendar.MONTH, 1);
        nextAdapter = new CalendarAdapter(this, nextCal);
        nextGrid.setAdapter(nextAdapter);
        nextGrid.setId(55);

        currentGrid.setOnTouchListener(this);
        prevGrid.setOnTouchListener(this);
        nextGrid.setOnTouchListener(this);

        // Clearing first keeps the flipper at three children after each refresh.
        if (flipper.getChildCount() != 0) {
            flipper.removeAllViews();
        }
        // Current is added first, so it is the child on display. showNext reaches the next grid,
        // and showPrevious wraps around to the previous grid.
        flipper.addView(currentGrid);
        flipper.addView(nextGrid);
        flipper.addView(prevGrid);

        // Calendar months start at 0, so month index 2 shows as "03".
        String title = calendar.get(Calendar.YEAR) + "-"
                + NumberFormatter.formatTwoDigits((calendar.get(Calendar.MONTH) + 1));
        dayMessage.setText(title);
    }

    /**
     * Month index 0 steps to 11 and lowers the year. Only `calendar` changes here; the grids are
     * rebuilt when the slide animation ends.
     */
    final void moveToPreviousMonth() {
        displayMonth--;
        if (displayMonth == -1) {
            displayMonth = 11;
            displayYear--;
        }
        // Day 1 is set first so that setting a shorter month cannot roll a 31st over into the
        // following month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, displayMonth);
        calendar.set(Calendar.YEAR, displayYear);
    }

    /**
     * Month index 11 steps to 0 and raises the year.
     */
    final void moveToNextMonth() {
        displayMonth++;
        if (displayMonth == 12) {
            displayMonth = 0;
            displayYear++;
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, displayMonth);
        calendar.set(Calendar.YEAR, displayYear);
    }

    /**
     * Records the month and year being shown and writes the title. It then steps `calendar` back
     * to the Monday on or before the 1st, with a Sunday stepping back 6 days.
     */
    private void alignToWeekStart() {
        calendar.set(Calendar.DATE, 1);// set first day of month
        displayMonth = calendar.get(Calendar.MONTH);
        displayYear = calendar.get(Calendar.YEAR);
        String title = calendar.get(Calendar.YEAR) + "-"
                + NumberFormatter.formatTwoDigits((calendar.get(Calendar.MONTH) + 1));
        dayMessage.setText(title);
        // number of days back to the Monday of the first week
        int index = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
        if (index < 0) {
            index = 6;
        }
        calendar.add(calendar.DAY_OF_WEEK, -index);
    }

    private Calendar prepareCalendar() {
        today.setTimeInMillis(System.currentTimeMillis());
        today.setFirstDayOfWeek(firstDayOfWeek);
        // A time of 0 is used as the marker for no earlier selection; otherwise the view opens on
        // the selected date's month.
        if (selectedDate.getTimeInMillis() == 0) {
            // Not initialized yet
            // then set to current day
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.setFirstDayOfWeek(firstDayOfWeek);
        } else {
            // get previously initialized date
            calendar.setTimeInMillis(selectedDate.getTimeInMillis());
            calendar.setFirstDayOfWeek(firstDayOfWeek);
        }

        return calendar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.calender);

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The window is stretched to one pixel more than the display width and anchored to the
        // bottom.
        p.width = ((int) (display.getWidth() * 1.0)) + 1;
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);

        initViews();
        alignToWeekStart();
        setupFlipper(mainLayout);

        slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        slideLeftOut = AnimationUtils.loadAnimation(this,
                R.anim.slide_left_out);
        slideRightIn = AnimationUtils
                .loadAnimation(this, R.anim.slide_right_in);
        slideRightOut = AnimationUtils.loadAnimation(this,
                R.anim.slide_right_out);

        // The listener is attached to all four animations. Each flip runs an in and an out
        // animation, so refreshGrids runs once for each of them.
        slideLeftIn.setAnimationListener(animationListener);
        slideLeftOut.setAnimationListener(animationListener);
        slideRightIn.setAnimationListener(animationListener);
        slideRightOut.setAnimationListener(animationListener);

        gestureDetector = new GestureDetector(this,
                new CalendarGestureListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen closes itself when it resumes while the app reports that it is exiting.
        if (((MgApplication) getApplication()).isExiting()) {
            this.finish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every grid shares this handler, and the detector's result is returned as the consumed
        // flag.
        return gestureDetector.onTouchEvent(event);
    }
}
