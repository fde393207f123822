/*
 * Drives the specials entry of the search screen through to a course's tee-time picker. setUp
 * starts the search activity, taps the specials label, builds SpecialTimeActivity from the intent
 * that the tap started, and takes the list from the fragment of the selected tab. The test opens
 * the first special's course and picks a time on the wheels. It then hands the result back to the
 * course and checks the time, its price group and a reload of the course.
 */
package com.beltator.mgolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.beltator.mgolf.ball.SpecialNextDayFragment;
import com.beltator.mgolf.time.TimeMoreActivity;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The search form's special offers, opened on tomorrow's tab: a special's tee time is picked from its price groups. */
@RunWith(RobolectricTestRunner.class)
public class SpecialTimeActivityTest {
	private SpecialTimeActivity special;
	private ListView specials;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		RootScreens.startedInShenzhen();
		BallPracSearchActivity search = Robolectric.buildActivity(BallPracSearchActivity.class).setup().get();
		RootScreens.tap(search, search.getString(R.string.root_special_time));
		// Building from the intent the tap started gives the screen the same extras the search
		// screen put on it.
		special = Robolectric.buildActivity(SpecialTimeActivity.class, RootScreens.nextStarted()).setup().get();
		// FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position, so
		// the tag of the selected tab's index finds the fragment that is showing.
		Fragment shown = special.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + selectedTab());
		// If no tab is selected, selectedTab gives -1, no fragment has that tag, and this
		// assertion fails before the cast.
		assertTrue(shown instanceof SpecialNextDayFragment);
		specials = (ListView) shown.getView().findViewById(R.id.list);
	}

	/**
	 * Returns the index of the first selected child of the tab strip, or -1 when none is selected.
	 */
	private int selectedTab() {
		ViewGroup tabs = (ViewGroup) special.findViewById(R.id.tab_strip);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if (tabs.getChildAt(i).isSelected()) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void specialCoursesTimeIsPickedFromItsPriceGroups() throws Exception {
		// Waits for an adapter holding at least two rows, though only row 0 is clicked.
		AppTestSupport.waitFor(() -> specials.getAdapter() != null && specials.getAdapter().getCount() > 1);
		shadowOf(specials).performItemClick(0);
		Intent courseIntent = RootScreens.nextStarted();
		assertEquals("SpecialTimeActivity", courseIntent.getStringExtra("fromtype"));
		BallInfoActivity course = Robolectric.buildActivity(BallInfoActivity.class, courseIntent).setup().get();
		// Both the price groups and the course info must be loaded before the time row is tapped,
		// because the picker's choice is checked against groupPrices.
		AppTestSupport.waitFor(() -> course.groupPrices != null && course.ballInfo != null);
		course.findViewById(R.id.layout_time).performClick();
		// The request intent is kept, because it both builds the picker and, in receiveResult,
		// matches the result to this request.
		IntentForResult pick = shadowOf(course).getNextStartedActivityForResult();
		TimeMoreActivity times = Robolectric.buildActivity(TimeMoreActivity.class, pick.intent).setup().get();
		((WheelView) times.findViewById(R.id.id_province)).setCurrentItem(1);
		((WheelView) times.findViewById(R.id.id_city)).setCurrentItem(2);
		RootScreens.tap(times, times.getString(R.string.root_ok));
		String time = shadowOf(times).getResultIntent().getStringExtra("time");
		// Wheel item 1 chooses price group 1, whose times string holds each time in double quotes;
		// for a picked "07:30" it must contain "\"07:30\"".
		assertTrue(course.groupPrices.get(1).getTimes().contains("\"" + time + "\""));
		// The current references are kept so the last wait can spot a reload by identity, not by
		// equal content.
		Object info = course.ballInfo, prices = course.groupPrices;
		shadowOf(course).receiveResult(pick.intent, shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());
		assertEquals(time, RootScreens.text(course, R.id.tv_time));
		// Reference inequality means both objects were replaced after the result arrived.
		AppTestSupport.waitFor(() -> course.ballInfo != info && course.groupPrices != prices);
	}
}
