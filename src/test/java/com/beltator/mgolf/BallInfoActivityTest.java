/*
 * Drives the course detail screen, reached through the shared search-and-list path in
 * RootScreens.openCourse(0), and checks its title, time, fee list, date change and weather link
 * against the server's data. Each test starts from the setUp state, so the course field is the
 * detail activity once its ballInfo has loaded. Expected fees are worked out locally by morningFee
 * from the day of the week, so fee() and morningFee must match the server's price table.
 */
package com.beltator.mgolf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.util.DateUtils2;
import com.beltator.mgolf.weather.WeatherActivity;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The course detail from the search list: the server's course, its distributors' fees for the day, and the weather. */
@RunWith(RobolectricTestRunner.class)
public class BallInfoActivityTest {
	/**
	 * Set fresh in setUp before each test; openCourse returns only once ballInfo is non-null, so
	 * tests can read the views at once.
	 */
	private BallInfoActivity course;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		course = RootScreens.openCourse(0);
	}

	@Test
	public void showsTheCourseAndItsDistributorsFeesForTheSearchedDay() throws Exception {
		assertEquals("深圳湾高尔夫球会", RootScreens.text(course, R.id.tvtitle));
		assertEquals("09:30", RootScreens.text(course, R.id.tv_time));
		ListView distributors = (ListView) course.findViewById(R.id.lv_distributor);
		// fee() reads the row at position 1, so this count also makes sure that position exists.
		assertEquals(4, distributors.getAdapter().getCount());
		// The search form defaults to tomorrow, so the expected fee is that of tomorrow's weekday:
		// a run on a Friday looks up Saturday and expects ￥880.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, 1);
		assertEquals("￥" + morningFee(day), fee(distributors));
		assertEquals(View.VISIBLE, course.findViewById(R.id.c_layout_all).getVisibility());
	}

	@Test
	public void pickedDayReloadsTheFees() throws Exception {
		course.findViewById(R.id.layout_date).performClick();
		IntentForResult calendar = shadowOf(course).getNextStartedActivityForResult();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, 1);
		int tomorrow = morningFee(day);
		// Steps forward until the fee differs from tomorrow's so the reload is visible: if
		// tomorrow is a weekday (680) the loop stops on the next Saturday (880); if tomorrow is
		// Saturday, Sunday still gives 880 and it stops on Monday.
		while (morningFee(day) == tomorrow) {
			day.add(Calendar.DATE, 1);
		}
		// The request code comes from the started calendar intent; result code 1 with date and
		// showDate extras is the shape the detail screen reads back.
		shadowOf(course).receiveResult(calendar.intent, 1, new Intent().putExtra("date", DateUtils2.formatDate(day.getTime()))
				.putExtra("showDate", DateUtils2.formatShowDate(day.getTime())));
		ListView distributors = (ListView) course.findViewById(R.id.lv_distributor);
		// The reload is asynchronous, so the test polls until row 1 shows the new fee instead of
		// asserting at once.
		AppTestSupport.waitFor(() -> fee(distributors).equals("￥" + morningFee(day)));
		assertEquals(DateUtils2.formatShowDate(day.getTime()), RootScreens.text(course, R.id.tv_date));
	}

	@Test
	public void weatherOfTheCityOpensItsForecast() throws Exception {
		// Waiting for the weather block means course.weathers is filled before the label check
		// reads its first entry.
		AppTestSupport.waitFor(() -> course.findViewById(R.id.relayoutweather).getVisibility() == View.VISIBLE);
		course.findViewById(R.id.layout_towheather).performClick();
		WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, RootScreens.nextStarted()).setup().get();
		ListView days = (ListView) weather.findViewById(R.id.listView1);
		assertEquals(4, days.getAdapter().getCount());
		// The label joins the first day's weather and temperature with two spaces.
		assertEquals(course.weathers.get(0).getWeather() + "  " + course.weathers.get(0).getTempler(),
				RootScreens.text(course, R.id.tv_weather));
	}

	/** The course's 06:30-11:30 fee, on weekends the weekend one, with the first distributor's add of 0. */
	private static int morningFee(Calendar day) {
		int weekday = day.get(Calendar.DAY_OF_WEEK);
		return weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY ? 880 : 680;
	}

	private static String fee(ListView distributors) {
		// Builds row 1 straight from the adapter instead of the ListView's children, so it works
		// whether or not the list has been laid out.
		View row = distributors.getAdapter().getView(1, null, distributors);
		return ((TextView) row.findViewById(R.id.item_price)).getText().toString();
	}
}
