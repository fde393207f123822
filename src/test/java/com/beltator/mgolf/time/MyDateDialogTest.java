/*
 * Robolectric tests of the birthday picker screen. turn moves each year, month and day picker
 * through its listener, so the screen reacts as it would to a scroll. Pressing OK finishes with
 * result code 10 and the date as "yyyy-MM-dd". Changing the month after the day clamps the day to
 * that month's length.
 */
package com.beltator.mgolf.time;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.beltator.mgolf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The profile's birthday pickers: the year, month and day turned to go back as the birthday. */
@RunWith(RobolectricTestRunner.class)
public class MyDateDialogTest {

	@Test
	public void turnedBirthdayGoesBack() throws Exception {
		MyDateDialog dialog = Robolectric.buildActivity(MyDateDialog.class,
				new Intent(RuntimeEnvironment.getApplication(), MyDateDialog.class)).setup().get();
		turn(dialog, R.id.pikeryear, 1985);
		turn(dialog, R.id.pikermon, 6);
		turn(dialog, R.id.pikerday, 28);
		dialog.findViewById(R.id.btok).performClick();
		assertEquals(10, shadowOf(dialog).getResultCode());
		// Month and day are padded to two digits: 6 becomes "06".
		assertEquals("1985-06-28", shadowOf(dialog).getResultIntent().getStringExtra("date"));
	}

	@Test
	public void aShorterMonthLowersTheChosenDay() throws Exception {
		MyDateDialog dialog = Robolectric.buildActivity(MyDateDialog.class,
				new Intent(RuntimeEnvironment.getApplication(), MyDateDialog.class)).setup().get();
		turn(dialog, R.id.pikeryear, 1985);
		turn(dialog, R.id.pikermon, 1);
		turn(dialog, R.id.pikerday, 31);
		// January 31 becomes February in 1985, which is not a leap year, so the day drops to 28.
		turn(dialog, R.id.pikermon, 2);
		dialog.findViewById(R.id.btok).performClick();
		assertEquals("1985-02-28", shadowOf(dialog).getResultIntent().getStringExtra("date"));
	}

	/** Turns a picker to the value as a scroll does, telling its listener. */
	private static void turn(MyDateDialog dialog, int id, int value) {
		// NumberPicker's public setValue does not call the value-change listener; setValueInternal
		// with true does, which is what moves the day picker's range.
		ReflectionHelpers.callInstanceMethod(dialog.findViewById(id), "setValueInternal",
				ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
	}
}
