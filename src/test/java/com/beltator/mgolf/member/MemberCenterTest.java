/*
 * Edits a signed-in member's stored record (level, visits left, nickname) and adds twelve
 * consumption records, then opens the member centre. The first page shows ten records plus one
 * more row, so the list has 11 rows. A pull loads the other two, for 13. A pause and resume goes
 * back to page one. The renewal button and the privilege dialog's positive button each start the
 * levels screen. A second test shows that a user with no records sees the empty tip in a single
 * row.
 */
package com.beltator.mgolf.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.event.EventMainTest;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The member centre: the member's visits left and consumption, ten a page, page 1 again on each return; its
 * privilege dialog and renewal button lead to the levels.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void showsMemberAndPagesConsumption() throws Exception {
		String uid = AppTestSupport.signIn("13800000071", "secret");
		// Changes the stored user record in place, so the screen reads these fields when it
		// fetches the member.
		JsonObject user = StubServer.data().list("users").stream().filter(u -> u.get("id").getAsString().equals(uid)).findFirst().get();
		user.addProperty("vip", "0");
		user.addProperty("vipid", "2");
		user.addProperty("vipcount", "18");
		user.addProperty("nickname", "老王");
		// Twelve records at ten a page leave two for page two; the playtime days run from 11 to
		// 22.
		for (int i = 1; i <= 12; i++) {
			JsonObject c = new JsonObject();
			c.addProperty("uid", uid);
			c.addProperty("rname", "南山练习场");
			c.addProperty("info", "预订南山练习场，扣减1次");
			c.addProperty("playtime", "2024-05-" + (10 + i) + " 10:00");
			StubServer.data().add("consumes", c);
		}
		ActivityController<MemberCenterActivity> controller = Robolectric.buildActivity(MemberCenterActivity.class, new Intent()).setup();
		MemberCenterActivity center = controller.get();
		ListView list = (ListView) center.findViewById(R.id.content_view);
		// 11 rows is ten records plus the row that the second test shows alone when there are
		// none.
		AppTestSupport.waitFor(() -> "老王".equals(text(center, R.id.name)) && list.getCount() == 11);
		assertEquals("18次", text(center, R.id.count));
		assertEquals("消费明细", text(center, R.id.head_tip));
		// Drags the list by -600 to load the next page: 11 + 2 = 13.
		EventMainTest.pull(center, -600);
		AppTestSupport.waitFor(() -> list.getCount() == 13);
		// Pausing and resuming makes the screen reload from page 1, back to 11 rows.
		controller.pause().resume();
		AppTestSupport.waitFor(() -> list.getCount() == 11);

		center.findViewById(R.id.bt_payfee).performClick();
		assertEquals(OpenMemberActivity.class.getName(), next().getComponent().getClassName());
		center.showprivilege(null);
		// The dialog appears only after a request answers, so the test waits for it.
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog privilege = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("金卡会员", shadowOf(privilege).getTitle().toString());
		privilege.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the posted start before the intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent levels = next();
		assertEquals(OpenMemberActivity.class.getName(), levels.getComponent().getClassName());
		assertEquals("UserCenterActivity", levels.getStringExtra("from"));
	}

	@Test
	public void memberWithoutVisitsSeesNoConsumption() throws Exception {
		AppTestSupport.signIn("13800000072", "secret");
		MemberCenterActivity center = Robolectric.buildActivity(MemberCenterActivity.class, new Intent()).setup().get();
		AppTestSupport.waitFor(() -> "您还没有消费明细".equals(text(center, R.id.head_tip)));
		// The single row is the tip row, with no records.
		assertEquals(1, ((ListView) center.findViewById(R.id.content_view)).getCount());
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Each call takes one started intent, and returns null when none are left.
	 */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
