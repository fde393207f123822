/*
 * Opens YeMoDaDialog with form index 1 and turns its wheels. The day wheel is set to index 30
 * while the month is at index 0. Then the month is turned to index 3. The result must be code 14,
 * the same index, and a date whose day is 30. So the day was brought within the thirty days of the
 * fourth month. Year index 1 must be next year.
 */
package com.beltator.mgolf.time;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.beltator.mgolf.R;
import com.beltator.mgolf.RootScreens;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The event form's date and time wheels: the days follow the month, the pick goes back with the form's index. */
@RunWith(RobolectricTestRunner.class)
public class YeMoDaDialogTest {

	@Test
	public void pickedDateAndTimeGoBackWithDaysOfTheMonth() throws Exception {
		// The "index" extra tells the dialog which form field asked, and it must come back
		// unchanged.
		YeMoDaDialog dialog = Robolectric.buildActivity(YeMoDaDialog.class,
				new Intent(RuntimeEnvironment.getApplication(), YeMoDaDialog.class).putExtra("index", 1)).setup().get();
		((WheelView) dialog.findViewById(R.id.wheel_year)).setCurrentItem(1);
		((WheelView) dialog.findViewById(R.id.wheel_mon)).setCurrentItem(0);
		((WheelView) dialog.findViewById(R.id.wheel_day)).setCurrentItem(30);
		((WheelView) dialog.findViewById(R.id.wheel_mon)).setCurrentItem(3);
		((WheelView) dialog.findViewById(R.id.wheel_hour)).setCurrentItem(9);
		((WheelView) dialog.findViewById(R.id.wheel_min)).setCurrentItem(6);
		RootScreens.tap(dialog, dialog.getString(R.string.root_ok));
		Intent result = shadowOf(dialog).getResultIntent();
		assertEquals(14, shadowOf(dialog).getResultCode());
		assertEquals(1, result.getIntExtra("index", 0));
		// Year wheel index 1 is the current year plus one.
		String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
		// Day index 30 was chosen in month 01 and would be day 31. After the switch to month 04 it
		// becomes 30, and hour index 9 with minute index 6 give 09:30.
		assertEquals(year + "-04-30 09:30", result.getStringExtra("year") + "-" + result.getStringExtra("mon") + "-"
				+ result.getStringExtra("day") + " " + result.getStringExtra("hour") + ":" + result.getStringExtra("min"));
	}
}
