/*
 * Signs in a new user with vip set to "0" and a given visit count. It then opens member booking
 * with the intent from PracToBuyActivityTest.order for the first range. With 5 visits, one tap on
 * + and paying spends 2 (5 → 3), and the result dialog leads to the member centre with clear-top
 * set. With 1 visit, the same booking of 2 is refused and the count stays. With 0 visits, the
 * helper yields the membership screen, naming PracInfoActivity and the range id.
 */
package com.beltator.mgolf.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.beaginner.Screen;
import com.beltator.mgolf.member.MemberCenterActivity;
import com.beltator.mgolf.member.OpenMemberActivity;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A member books a range with the visits of the membership: the visits left are shown and spent, never more than are
 * left; a user without visits is sent to open a membership.
 */
@RunWith(RobolectricTestRunner.class)
public class PracMemberToBuyActivityTest {
	JsonObject range;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		range = StubServer.data().list("ranges").get(0);
	}

	@Test
	public void memberSpendsVisitsAndGoesToTheMemberCentre() throws Exception {
		JsonObject user = member("5");
		PracMemberToBuyActivity booking = Robolectric.buildActivity(PracMemberToBuyActivity.class,
				PracToBuyActivityTest.order(range, 0)).setup().get();
		// The screen shows two spaces between the count and 次.
		AppTestSupport.waitFor(() -> "5  次".equals(text(booking, R.id.tv_vipcount)));
		assertEquals(range.get("rgname").getAsString(), text(booking, R.id.tv_ball_name));
		assertEquals("1次/天", text(booking, R.id.tv_ball_content));
		// One tap raises the visits to spend from 1 to 2, as the 5 → 3 below shows.
		Screen.tap(booking.getWindow().getDecorView(), "+");
		booking.findViewById(R.id.btpay).performClick();
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The booking updates the stored record before the dialog appears: 5 − 2 = 3.
		assertEquals("3", user.get("vipcount").getAsString());
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent centre = Screen.next();
		assertEquals(MemberCenterActivity.class.getName(), centre.getComponent().getClassName());
		// Clear-top closes screens above an existing member centre instead of stacking a new one
		// on them.
		assertTrue((centre.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(booking.isFinishing());
	}

	@Test
	public void moreVisitsThanLeftAreRefusedAndNoneLeftOpensMembership() throws Exception {
		JsonObject user = member("1");
		PracMemberToBuyActivity booking = Robolectric.buildActivity(PracMemberToBuyActivity.class,
				PracToBuyActivityTest.order(range, 0)).setup().get();
		AppTestSupport.waitFor(() -> "1  次".equals(text(booking, R.id.tv_vipcount)));
		Screen.tap(booking.getWindow().getDecorView(), "+");
		booking.findViewById(R.id.btpay).performClick();
		// 2 asked for with 1 left is refused with a toast, and the record keeps 1.
		assertEquals("扣减次数不足，请到会员中心购买", ShadowToast.getTextOfLatestToast());
		assertEquals("1", user.get("vipcount").getAsString());
		assertEquals("tel:010-00000000", PracToBuyActivityTest.callHotline(booking));

		user.addProperty("vipcount", "0");
		// With no visits left, the same helper now gives the membership screen instead of a
		// booking intent.
		Intent open = PracToBuyActivityTest.order(range, 0);
		assertEquals(OpenMemberActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(PracInfoActivity.class.getSimpleName(), open.getStringExtra("from"));
		assertEquals(range.get("id").getAsString(), open.getStringExtra("rgid"));
	}

	/** A signed-in member with the visits left. */
	private static JsonObject member(String visits) {
		// Makes a phone number unique by the user count; for example, 7 users give 13930001007.
		String uid = AppTestSupport.signIn("1393000" + (1000 + StubServer.data().list("users").size()), "member");
		JsonObject user = StubServer.data().list("users").stream().filter(u -> u.get("id").getAsString().equals(uid)).findFirst().get();
		user.addProperty("vip", "0");
		user.addProperty("vipcount", visits);
		return user;
	}

	private static String text(PracMemberToBuyActivity booking, int id) {
		return ((TextView) booking.findViewById(id)).getText().toString();
	}
}
