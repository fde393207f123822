/*
 * Builds the search form with no intent and checks its default date and time labels, then feeds it
 * four calendar results straight through onActivityResult and reads the date and its tip back. The
 * tips are indexed by days from today, so the loop pairs each offset with its expected label.
 */
package com.beltator.mgolf;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.beltator.mgolf.util.DateUtils2;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The course search form books tomorrow at 09:30 by default, and names the day that the calendar hands back as today,
 * tomorrow or the day after.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchDateTest {

	@Test
	public void defaultsToTomorrowAndNamesThePickedDay() throws Exception {
		AppTestSupport.prepare();
		BallPracSearchActivity search = Robolectric.buildActivity(BallPracSearchActivity.class).setup().get();
		assertEquals(DateUtils2.formatShowDate(daysFromNow(1)), text(search, R.id.tv_date));
		assertEquals("09:30", text(search, R.id.tv_time));

		// Index 3 is three days out, past the named days, so its tip is empty.
		String[] tips = { "(今天)", "(明天)", "(后天)", "" };
		for (int days = 0; days < tips.length; days++) {
			Date picked = daysFromNow(days);
			// Request and result code 1 are the calendar's; the time extra is sent but only the
			// date labels are checked.
			search.onActivityResult(1, 1, new Intent().putExtra("date", DateUtils2.formatDate(picked))
					.putExtra("showDate", DateUtils2.formatShowDate(picked)).putExtra("time", "10:00"));
			assertEquals(DateUtils2.formatShowDate(picked), text(search, R.id.tv_date));
			assertEquals(tips[days], text(search, R.id.tv_date_tip));
		}
	}

	private static Date daysFromNow(int days) {
		Calendar calendar = Calendar.getInstance();
		// Calendar.add rolls over month and year ends, so the offsets hold on the last day of a
		// month too.
		calendar.add(Calendar.DATE, days);
		return calendar.getTime();
	}

	private static String text(BallPracSearchActivity search, int id) {
		return ((TextView) search.findViewById(id)).getText().toString();
	}
}
