/*
 * Builds the customer tab on its own, taps the hotline label, picks the second number from the
 * list dialog and confirms it, then checks the started call intent. The number list and the
 * confirm are two separate alert dialogs, so the latest dialog is read again after the pick.
 */
package com.beltator.mgolf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The customer tab's hotline: a number picked from the list is dialled once confirmed. */
@RunWith(RobolectricTestRunner.class)
public class MainCustomerActivityTest {

	@Test
	public void pickedNumberIsDialled() throws Exception {
		MainCustomerActivity customer = Robolectric.buildActivity(MainCustomerActivity.class).setup().get();
		RootScreens.tap(customer, customer.getString(R.string.root_hotline));
		// Item 1 is the second entry, matched below against phone_nums[1].
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		String phone = customer.getResources().getStringArray(R.array.phone_nums)[1];
		assertEquals(phone, shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent call = RootScreens.nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + phone, call.getDataString());
	}
}
