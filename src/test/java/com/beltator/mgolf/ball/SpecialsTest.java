/*
 * Tests tee-time specials in two places: the city specials under the day tabs and the specials of
 * one course. Results turn on the weekday of tomorrow through EARLY. The row counts and the tapped
 * position change with it, so the 15:00 special is always the one opened. assertCourseOpened
 * checks the intent and the date-time that opening a special stores in AppConfig. The static
 * AppConfig fields are set in the tests and cityId is reset after each test.
 */
package com.beltator.mgolf.ball;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.BallInfoActivity;
import com.beltator.mgolf.R;
import com.beltator.mgolf.SpecialTimeActivity;
import com.beltator.mgolf.util.AppConfig;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Tee-time specials: a city's by day under the weekday tabs, and one course's; a row opens the course at the special's
 * day and time.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialsTest {
	/**
	 * Read once from the system clock when the class loads, so every check uses the same day.
	 */
	static final LocalDate TOMORROW = LocalDate.now().plusDays(1);
	// special 1 (07:00) runs on weekdays only, 15:00 at the same course every day
	static final int EARLY = TOMORROW.getDayOfWeek().getValue() <= 5 ? 1 : 0;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@After
	public void tearDown() {
		// cityId is static, so resetting it keeps this test's city from leaking into other tests.
		AppConfig.cityId = null;
	}

	@Test
	public void tomorrowsTabListsTheCitysSpecialsAndOpensTheCourse() throws Exception {
		AppConfig.cityId = "77";
		SpecialTimeActivity tabs = Robolectric.buildActivity(SpecialTimeActivity.class).setup().get();
		ViewPager pager = (ViewPager) tabs.findViewById(R.id.pager);
		SpecialNextDayFragment day = (SpecialNextDayFragment) tabs.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());
		AppTestSupport.waitFor(() -> day.listView.getAdapter() != null);
		// Three rows when tomorrow is a weekday, two otherwise.
		assertEquals(2 + EARLY, day.listView.getCount());
		// Row 1 + EARLY is the 15:00 special: it comes after the 07:00 row whenever that row is
		// listed.
		BallScreens.tap(day.listView, 1 + EARLY);
		assertCourseOpened("1", TOMORROW.format(DateTimeFormatter.ofPattern("MM月dd日")), "15:00");

		// another city without specials: the day shows its empty view
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("IndicatorFragmentActivity").putExtra("cityid", "25"));
		AppTestSupport.waitFor(() -> day.emptyLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, day.listView.getVisibility());
	}

	@Test
	public void courseSpecialsOpenTheCourseOrSayNoData() throws Exception {
		// The course screen takes its day from AppConfig.dateTime, set here to tomorrow's ISO
		// date.
		AppConfig.dateTime = TOMORROW.toString();
		BallInnerSpcialActivity inner = Robolectric.buildActivity(BallInnerSpcialActivity.class,
				new Intent().putExtra("ballid", "1")).setup().get();
		AppTestSupport.waitFor(() -> inner.listView.getAdapter() != null);
		assertEquals(1 + EARLY, inner.listView.getCount());
		// Position EARLY is the 15:00 row: 1 on a weekday, behind the 07:00 row, and 0 otherwise.
		BallScreens.tap(inner.listView, EARLY);
		assertCourseOpened("1", TOMORROW.format(DateTimeFormatter.ofPattern("MM月dd日")), "15:00");

		// Course 4 has no specials, so only the toast is checked.
		Robolectric.buildActivity(BallInnerSpcialActivity.class, new Intent().putExtra("ballid", "4")).setup();
		AppTestSupport.waitFor(() -> "没有数据。。。".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Besides the intent extras, opening a special stores the date-time, e.g. TOMORROW + "
	 * 15:00:00" for the 15:00 special.
	 */
	static void assertCourseOpened(String ballId, String showDate, String time) {
		Intent next = BallScreens.nextStarted();
		assertEquals(BallInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(ballId, next.getStringExtra("ballid"));
		assertEquals(showDate, next.getStringExtra("showDate"));
		assertEquals(time, next.getStringExtra("time"));
		assertEquals(TOMORROW + " " + time + ":00", AppConfig.dateTime);
	}
}
