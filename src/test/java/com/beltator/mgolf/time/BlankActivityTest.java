/*
 * Opens BlankActivity on its own, turns the bank wheel to index 5 and taps the confirm button
 * found by its label. It checks that the screen sets result code 12 and returns the bank name in
 * the "blank" extra. CashActivityTest feeds the same result back into the withdrawal form.
 */
package com.beltator.mgolf.time;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.beltator.mgolf.R;
import com.beltator.mgolf.RootScreens;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The withdrawal form's bank wheel returns the bank turned to. */
@RunWith(RobolectricTestRunner.class)
public class BlankActivityTest {

	@Test
	public void turnedBankGoesBack() throws Exception {
		BlankActivity banks = Robolectric.buildActivity(BlankActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BlankActivity.class)).setup().get();
		((WheelView) banks.findViewById(R.id.id_province)).setCurrentItem(5);
		// RootScreens.tap finds the button by its text, the string resource for the confirm label.
		RootScreens.tap(banks, banks.getString(R.string.ball_ok));
		assertEquals(12, shadowOf(banks).getResultCode());
		assertEquals("招商银行", shadowOf(banks).getResultIntent().getStringExtra("blank"));
	}
}
