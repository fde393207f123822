/*
 * Signs in, opens an event detail screen through EventdetailTest.open and waits for its detail to
 * load. It then hands that detail to the join screen and drives it. Paying with no player names
 * gives a toast. The friend picker's result sets the count and the total, and the count stops at
 * one. Paying then starts the order screen with the price, count and names, and the hotline dialog
 * starts a call. Started intents are taken one at a time from EventdetailTest.next, so the asserts
 * depend on the order in which screens start.
 */
package com.beltator.mgolf.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.ball.FriendActivity;
import com.beltator.mgolf.usercenter.OrEventAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing up players for an event: friends picked set the count, the count stays at least one and sets the
 * total, the sign-up goes to the order screen; calling customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinEventTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void friendsAndCountSetTheTotalOfTheSignUp() throws Exception {
		AppTestSupport.signIn("13800000041", "secret");
		EventdetailActivity detail = EventdetailTest.open(1, 1);
		AppTestSupport.waitFor(() -> detail.detail != null);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinEventActivity.class).putExtra("edetail", detail.detail);
		JoinEventActivity join = Robolectric.buildActivity(JoinEventActivity.class, intent).setup().get();
		// 300 is one player's price: two names later give 600.
		assertEquals("￥300", text(join, R.id.tv_total_price));
		join.findViewById(R.id.btpay).performClick();
		assertEquals("请添加打球人姓名", ShadowToast.getTextOfLatestToast());

		join.toFrindActivity(null);
		Intent pick = EventdetailTest.next();
		assertEquals(FriendActivity.class.getName(), pick.getComponent().getClassName());
		// Delivers FriendActivity's reply with request code 3; two comma-separated names give a
		// count of 2, and 2 × 300 = 600.
		shadowOf(join).receiveResult(pick, 3, new Intent().putExtra("frinds", "张三,李四"));
		assertEquals("2", text(join, R.id.tv_num));
		assertEquals("￥600", text(join, R.id.tv_total_price));
		// Two subtractions from 2 leave 1, not 0, so the count never falls below one.
		join.subtraction(null);
		join.subtraction(null);
		assertEquals("1", text(join, R.id.tv_num));
		// From 1, two additions give 3, and 3 × 300 shows in the online price as 900.0, a decimal
		// format unlike the total's.
		join.add(null);
		join.add(null);
		assertEquals("￥900.0", text(join, R.id.tv_online_price));

		join.findViewById(R.id.btpay).performClick();
		Intent order = EventdetailTest.next();
		assertEquals(OrEventAddActivity.class.getName(), order.getComponent().getClassName());
		// The order screen gets the same decimal price string and the count as text.
		assertEquals("900.0", order.getStringExtra("price"));
		assertEquals("3", order.getStringExtra("npeople"));
		assertEquals("张三,李四", order.getStringExtra("cusname"));

		join.tel(null);
		// Picks the first number in the list dialog, then confirms it; idling the main looper runs
		// the posted call before the intent is read.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = EventdetailTest.next();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-000-0000", call.getDataString());
		// Null means no further screen was started after the call.
		assertNull(EventdetailTest.next());
	}

	private static String text(JoinEventActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
