/*
 * Checks the tee time wheel as the search form uses it. The form is tapped to request a time.
 * TimeSingleActivity is opened with that exact request intent, and its result is fed back into the
 * form. Then a calendar result for today at 14:30 is fed in. The time screen is opened again, and
 * confirming without turning its wheel must return 14:30.
 */
package com.beltator.mgolf.time;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.BallPracSearchActivity;
import com.beltator.mgolf.R;
import com.beltator.mgolf.RootScreens;
import com.beltator.mgolf.util.DateUtils2;

import java.util.Date;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The search form's tee time wheel: half hours of the day, for today from the calendar's time on. */
@RunWith(RobolectricTestRunner.class)
public class TimeSingleActivityTest {

	@Test
	public void turnedTimeIsTheFormsTimeAndTodayStartsAtItsTime() throws Exception {
		AppTestSupport.prepare();
		BallPracSearchActivity search = Robolectric.buildActivity(BallPracSearchActivity.class).setup().get();
		ShadowActivity form = shadowOf(search);
		search.findViewById(R.id.lay_time).performClick();
		IntentForResult request = form.getNextStartedActivityForResult();
		// The time screen is built from the form's own request intent, so it sees whatever extras
		// the form put there.
		TimeSingleActivity times = Robolectric.buildActivity(TimeSingleActivity.class, request.intent).setup().get();
		((WheelView) times.findViewById(R.id.id_province)).setCurrentItem(14);
		RootScreens.tap(times, times.getString(R.string.ball_ok));
		// receiveResult hands the picked time back to the form as Android would on return, and the
		// form then shows it in tv_time.
		form.receiveResult(request.intent, shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());
		// Turning the wheel to index 14 and confirming makes the form read "13:00".
		assertEquals("13:00", RootScreens.text(search, R.id.tv_time));

		Date today = new Date();
		search.findViewById(R.id.lay_date).performClick();
		// This stands for the calendar's reply: result code 1, today's date with "today" set to
		// true, and time "14:30".
		form.receiveResult(form.getNextStartedActivityForResult().intent, 1, new Intent().putExtra("date", DateUtils2.formatDate(today)).putExtra("today", true)
				.putExtra("showDate", DateUtils2.formatShowDate(today)).putExtra("time", "14:30"));
		search.findViewById(R.id.lay_time).performClick();
		// The wheel is left as it opens. Since 14:30 comes back, today's wheel begins at the
		// calendar's time.
		times = Robolectric.buildActivity(TimeSingleActivity.class, form.getNextStartedActivityForResult().intent).setup().get();
		RootScreens.tap(times, times.getString(R.string.ball_ok));
		assertEquals("14:30", shadowOf(times).getResultIntent().getStringExtra("time"));
	}
}
