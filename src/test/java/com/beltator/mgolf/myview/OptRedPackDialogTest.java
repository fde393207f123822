/*
 * Stores an unopened red pack worth 10 for the signed-in user and registers a second user. It then
 * opens the dialog with the pack's id and reveals the send form. An unregistered number gets a
 * toast and the dialog stays open. The friend's number finishes the dialog, sets the pack's status
 * to 1 and leaves the friend a voucher with money 10.
 */
package com.beltator.mgolf.myview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A red pack from a paid order, opened and sent to a friend, who gets it as a voucher if registered. */
@RunWith(RobolectricTestRunner.class)
public class OptRedPackDialogTest {

	@Test
	public void packGoesToARegisteredFriendOnly() throws Exception {
		AppTestSupport.prepare();
		String self = AppTestSupport.signIn("13700000041", "secret4");
		// The friend is added straight to the stub data rather than signed in, so the signed-in
		// user stays the sender.
		String friend = StubServer.data().addUser("13700000042", "x").get("id").getAsString();
		JsonObject pack = new JsonObject();
		pack.addProperty("uid", self);
		pack.addProperty("price", "10");
		pack.addProperty("status", "0");
		// The store gives the record the id read below; the later status assert reads this same
		// object.
		StubServer.data().add("redpacks", pack);
		OptRedPackDialog dialog = Robolectric.buildActivity(OptRedPackDialog.class, new Intent(RuntimeEnvironment.getApplication(),
				OptRedPackDialog.class).putExtra("packsid", pack.get("id").getAsInt()).putExtra("packprice", "10")).setup().get();
		dialog.findViewById(R.id.bt_open1).performClick();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.RelativeLayout2).getVisibility());

		((EditText) dialog.findViewById(R.id.ed_frind)).setText("13700000049");
		dialog.findViewById(R.id.bt_sure).performClick();
		// The registration check answers asynchronously, so the test waits for the toast rather
		// than reading it at once.
		AppTestSupport.waitFor(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(dialog.isFinishing());

		((EditText) dialog.findViewById(R.id.ed_frind)).setText("13700000042");
		dialog.findViewById(R.id.bt_sure).performClick();
		// Finishing is the sign that the send succeeded, so the stored data is checked only after
		// it.
		AppTestSupport.waitFor(dialog::isFinishing);
		assertEquals("1", pack.get("status").getAsString());
		assertTrue(StubServer.data().list("vouchers").stream().anyMatch(v -> v.get("uid").getAsString().equals(friend)
				&& v.get("money").getAsString().equals("10")));
	}
}
