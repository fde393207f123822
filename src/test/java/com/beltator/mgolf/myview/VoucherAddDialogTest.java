/*
 * Opens the voucher add dialog, types a code and taps the OK label. It checks that the dialog's
 * result carries code 8 and the typed code in the "sn" extra.
 */
package com.beltator.mgolf.myview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.beltator.mgolf.R;
import com.beltator.mgolf.RootScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The voucher lists' add dialog hands back the typed voucher code. */
@RunWith(RobolectricTestRunner.class)
public class VoucherAddDialogTest {

	@Test
	public void typedCodeGoesBack() throws Exception {
		VoucherAddDialog dialog = Robolectric.buildActivity(VoucherAddDialog.class,
				new Intent(RuntimeEnvironment.getApplication(), VoucherAddDialog.class)).setup().get();
		((EditText) dialog.findViewById(R.id.edsn)).setText("MG50B");
		// The button is found by its label text rather than by id.
		RootScreens.tap(dialog, dialog.getString(R.string.root_ok));
		assertEquals(8, shadowOf(dialog).getResultCode());
		assertEquals("MG50B", shadowOf(dialog).getResultIntent().getStringExtra("sn"));
	}
}
