/*
 * Starts the home tab in Shenzhen, opens the course or range search form by tapping its label, and
 * follows each search into the screen it starts, checking the intent extras against the server's
 * data. The open helper ties the tab to the form: it taps the home entry and builds the form from
 * the intent the tap started. A separate test clears the stored city to check that search and the
 * special-time entry start nothing.
 */
package com.beltator.mgolf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.beltator.mgolf.address.CityPrefs;
import com.beltator.mgolf.entity.BallDetailEntity;
import com.beltator.mgolf.practice.PracticeListAcitivity;
import com.beltator.mgolf.util.DateUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The search form from the home tab: the server's courses of the city for the day and time shown, and ranges. */
@RunWith(RobolectricTestRunner.class)
public class BallPracSearchActivityTest {
	/**
	 * Built in setUp after the city is stored, so the home tab and any form it opens see Shenzhen.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		RootScreens.startedInShenzhen();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void searchListsTheCitysCoursesAndOpensOne() throws Exception {
		BallPracSearchActivity search = open(R.string.root_home_ball);
		search.findViewById(R.id.bt_search).performClick();
		Intent found = RootScreens.nextStarted();
		// The expected title is built from the form's own date label, so the check holds whatever
		// day the test runs.
		assertEquals("深圳\t" + RootScreens.text(search, R.id.tv_date) + "\t09:30", found.getStringExtra("balltitle"));
		BallListAcitivity list = Robolectric.buildActivity(BallListAcitivity.class, found).setup().get();
		assertEquals(2, list.adapter.getCount());
		assertEquals("深圳湾高尔夫球会", list.adapter.getBallDetail(0).getBallname());
		// Row 0 is the first listed course; its intent carries the id and the latitude as strings,
		// the latitude with six decimals.
		shadowOf((ListView) list.findViewById(R.id.lv_ball)).performItemClick(0);
		Intent course = RootScreens.nextStarted();
		assertEquals(BallInfoActivity.class.getName(), course.getComponent().getClassName());
		assertEquals("1", course.getStringExtra("ballid"));
		assertEquals("22.520100", course.getStringExtra("latitude"));
	}

	@Test
	public void pickedDayTimeAndCourseAreWhatIsSearched() throws Exception {
		BallPracSearchActivity search = open(R.string.root_home_ball);
		Date today = new Date();
		// Request and result code 1 carry the calendar's pick; today set to true and time 13:30
		// move the search to this afternoon.
		search.onActivityResult(1, 1, new Intent().putExtra("date", DateUtils2.formatDate(today)).putExtra("today", true)
				.putExtra("showDate", DateUtils2.formatShowDate(today)).putExtra("time", "13:30"));
		// Request and result code 3 carry the course picker's pick, narrowing the search to one
		// named course in Shenzhen.
		search.onActivityResult(3, 3, new Intent().putExtra("ball", "深圳湾高尔夫球会").putExtra("cityname", "深圳"));
		search.findViewById(R.id.bt_search).performClick();
		@SuppressWarnings("unchecked")
		ArrayList<BallDetailEntity> balls = (ArrayList<BallDetailEntity>) RootScreens.nextStarted().getSerializableExtra("balls");
		assertEquals(1, balls.size());
		// The pick was today, so today's weekday picks the expected price: on a Tuesday the
		// afternoon fee 580 less 30 gives 550.
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// the course's afternoon fee, less the cheapest distributor's 30
		assertEquals(day == Calendar.SATURDAY || day == Calendar.SUNDAY ? 750 : 550, balls.get(0).getPrice());
	}

	@Test
	public void rangeSearchOpensTheCitysRangeList() throws Exception {
		BallPracSearchActivity search = open(R.string.root_home_prac);
		search.findViewById(R.id.bt_search).performClick();
		Intent ranges = RootScreens.nextStarted();
		assertEquals(PracticeListAcitivity.class.getName(), ranges.getComponent().getClassName());
		// The range search passes the city as an id string, 77 for the stored Shenzhen, not as a
		// name.
		assertEquals("77", ranges.getStringExtra("cityid"));
	}

	@Test
	public void withNoCityTheSearchAsksForOne() throws Exception {
		// Clearing the stored name leaves the form with no city before it is built.
		new CityPrefs(RuntimeEnvironment.getApplication()).setCityName(null);
		BallPracSearchActivity search = Robolectric.buildActivity(BallPracSearchActivity.class).setup().get();
		// With no city the location label shows a placeholder instead of a city name.
		assertEquals("当前位置", RootScreens.text(search, R.id.tv_curlocation));
		search.findViewById(R.id.bt_search).performClick();
		assertEquals("请选择搜索城市", ShadowToast.getTextOfLatestToast());
		search.findViewById(R.id.layout_special_time).performClick();
		assertEquals("请选择搜索城市", ShadowToast.getTextOfLatestToast());
		// Neither tap may start a screen; the toast is the only outcome.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	private BallPracSearchActivity open(int entry) throws Exception {
		// Taps the home entry by the text of its string resource, so the label is matched as the
		// resources define it.
		RootScreens.tap(main, main.getString(entry));
		return Robolectric.buildActivity(BallPracSearchActivity.class, RootScreens.nextStarted()).setup().get();
	}
}
