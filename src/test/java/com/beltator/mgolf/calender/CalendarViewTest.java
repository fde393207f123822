/*
 * Drives the date calendar that the practice search form opens for a result. setUp builds the
 * form, taps its date row, and takes the started-for-result request. It builds the calendar from
 * that intent, so each test works on a calendar wired to a real form. One test taps tomorrow and
 * hands the calendar's result back to the form, expecting the form's shown date to follow. The
 * other taps the grid's first cell and expects a refusal toast with the calendar still open.
 */
package com.beltator.mgolf.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.BallPracSearchActivity;
import com.beltator.mgolf.R;
import com.beltator.mgolf.RootScreens;
import com.beltator.mgolf.util.DateUtils2;

import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The search form's month calendar: a tapped day goes back to the form, a past day (the month before's first) is refused. */
@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {
	/**
	 * The form, its request and the calendar are rebuilt in setUp for every test, so no state
	 * carries from one test to the next.
	 */
	private BallPracSearchActivity search;
	private IntentForResult request;
	private CalendarView calendar;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		search = Robolectric.buildActivity(BallPracSearchActivity.class).setup().get();
		search.findViewById(R.id.lay_date).performClick();
		// The request is kept so that its intent can both build the calendar and be matched again
		// in receiveResult.
		request = shadowOf(search).getNextStartedActivityForResult();
		calendar = Robolectric.buildActivity(CalendarView.class, request.intent).setup().get();
	}

	@Test
	public void tappedDayIsTheFormsDay() throws Exception {
		Calendar day = Calendar.getInstance();
		// Tomorrow is a day the calendar accepts.
		day.add(Calendar.DATE, 1);
		tap(day);
		assertTrue(calendar.isFinishing());
		// The result carries the day as formatDate's string, while the form shows it through
		// formatShowDate.
		assertEquals(DateUtils2.formatDate(day.getTime()), shadowOf(calendar).getResultIntent().getStringExtra("date"));
		// Robolectric does not deliver the result by itself; receiveResult hands the calendar's
		// code and intent to the form as onActivityResult would.
		shadowOf(search).receiveResult(request.intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
		assertEquals(DateUtils2.formatShowDate(day.getTime()), RootScreens.text(search, R.id.tv_date));
	}

	@Test
	public void dayOfTheMonthBeforeIsRefused() throws Exception {
		Calendar day = Calendar.getInstance();
		// Item 0 of the adapter backs the grid's first cell, which here holds a day before the
		// month's first.
		day.setTime((Date) calendar.currentAdapter.getItem(0));
		tap(day);
		assertFalse(calendar.isFinishing());
		assertEquals("请选择正确的日期", ShadowToast.getTextOfLatestToast());
	}

	/** Taps the cell of the day in the month shown. */
	private void tap(Calendar day) {
		// Looks up each of the positions 0 to 41 by the view id position + 5000; every cell found
		// carries its Date as its tag.
		for (int pos = 0; pos < 42; pos++) {
			View cell = calendar.currentGrid.findViewById(pos + 5000);
			// Both dates are compared as formatDate strings, so the time of day in the Calendar
			// does not matter.
			if (cell != null && DateUtils2.formatDate((Date) cell.getTag()).equals(DateUtils2.formatDate(day.getTime()))) {
				long t = SystemClock.uptimeMillis();
				float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
				// A down and an up 50 ms later at the cell's centre, sent to the grid, make a tap
				// that goes through the grid's own touch handling.
				calendar.currentGrid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
				calendar.currentGrid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
				return;
			}
		}
		// Reached only when no cell of the month shown holds the day.
		throw new AssertionError("no cell for " + day.getTime());
	}
}
