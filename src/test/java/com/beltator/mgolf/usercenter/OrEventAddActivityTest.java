/*
 * Each test builds the sign-up checkout from an Intent made by signUp for one of the stub server's
 * events. It waits for the user to load, taps pay, and, where the sign-up goes through, builds the
 * result page from the Intent that followed. signedUp searches the stub server's persons list, so
 * the checks read what the server stored.
 */
package com.beltator.mgolf.usercenter;

import static com.beltator.mgolf.usercenter.OrderScreens.next;
import static com.beltator.mgolf.usercenter.OrderScreens.pickVouchers;
import static com.beltator.mgolf.usercenter.OrderScreens.tap;
import static com.beltator.mgolf.usercenter.OrderScreens.text;
import static com.beltator.mgolf.usercenter.OrderScreens.user;
import static com.beltator.mgolf.usercenter.OrderScreens.voucher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.event.EventDetailEntity;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The event sign-up checkout: the balance pays the fee and the player, with the sex chosen, is on the event's list
 * once the result page confirms it; a free event needs no payment; an event past its start refuses the sign-up.
 */
@RunWith(RobolectricTestRunner.class)
public class OrEventAddActivityTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void balancePaysTheFeeAndThePlayerIsSignedUp() throws Exception {
		JsonObject u = user("1000");
		// Event 0 at 300 against a balance of 1000: ￥0.0 due and 700 left.
		OrEventAddActivity a = Robolectric.buildActivity(OrEventAddActivity.class, signUp(0, "300")).setup().get();
		AppTestSupport.waitFor(() -> a.user != null);
		assertEquals("￥0.0", text(a, R.id.needpay));
		tap(a, a.getString(R.string.event_to_pay));
		OptionScucessActivity r = Robolectric.buildActivity(OptionScucessActivity.class, next()).setup().get();
		AppTestSupport.waitFor(() -> !r.dialog.isShowing());
		assertEquals("支付成功", text(r, R.id.tv_title));
		assertEquals("700", u.get("account").getAsString());
		assertTrue(signedUp(u, 0));
	}

	@Test
	public void freeEventNeedsNoPaymentAndAStartedOneRefusesTheSignUp() throws Exception {
		JsonObject u = user("0");
		// Event 1 at price 0 with no balance at all: the pay area is hidden and the sign-up still
		// completes.
		OrEventAddActivity free = Robolectric.buildActivity(OrEventAddActivity.class, signUp(1, "0")).setup().get();
		AppTestSupport.waitFor(() -> free.user != null);
		assertEquals(View.GONE, free.findViewById(R.id.layout_pay).getVisibility());
		tap(free, free.getString(R.string.event_to_pay));
		OptionScucessActivity r = Robolectric.buildActivity(OptionScucessActivity.class, next()).setup().get();
		AppTestSupport.waitFor(() -> !r.dialog.isShowing());
		assertTrue(signedUp(u, 1));

		// Event 2 at 500: the tap gets the refusal toast and no person row is stored.
		OrEventAddActivity started = Robolectric.buildActivity(OrEventAddActivity.class, signUp(2, "500")).setup().get();
		AppTestSupport.waitFor(() -> started.user != null);
		tap(started, started.getString(R.string.event_to_pay));
		AppTestSupport.waitFor(() -> "活动报名已截止".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!signedUp(u, 2));
	}

	@Test
	public void aSmallerVoucherAfterOneThatCoveredAllLeavesTheRestToTheBalanceToTheCent() throws Exception {
		JsonObject u = user("1000");
		OrEventAddActivity a = Robolectric.buildActivity(OrEventAddActivity.class, signUp(0, "300")).setup().get();
		AppTestSupport.waitFor(() -> a.user != null);
		// After the 500 voucher, the 10.1 one leaves 300 − 10.1 = 289.9 for the 1000 balance, so
		// ￥0.0 is due.
		pickVouchers(a, voucher(u, "500"), voucher(u, "10.1"));
		assertEquals("￥0.0", text(a, R.id.needpay));
	}

	/** The sign-up form's Intent (EnrollSubmitListener) for the server's n-th event. */
	private static Intent signUp(int n, String price) {
		// Reads the n-th event from the stub server's list; its id, cid and btime fill the entity.
		JsonObject e = StubServer.data().list("events").get(n);
		EventDetailEntity d = new EventDetailEntity();
		d.setId(e.get("id").getAsInt());
		d.setCid(e.get("cid").getAsInt());
		d.setBtime(e.get("btime").getAsString());
		return new Intent(RuntimeEnvironment.getApplication(), OrEventAddActivity.class).putExtra("cusname", "张三")
				.putExtra("mobile", "13700000000").putExtra("option", "").putExtra("sex", "1").putExtra("edetail", d)
				.putExtra("price", price);
	}

	private static boolean signedUp(JsonObject u, int n) {
		String event = StubServer.data().list("events").get(n).get("id").getAsString();
		// A person row counts only when it has this event's id, this user's id and sex 1, the sex
		// the Intent passes.
		return StubServer.data().list("persons").stream().anyMatch(p -> p.get("eventid").getAsString().equals(event)
				&& p.get("uid").getAsString().equals(u.get("id").getAsString()) && p.get("sex").getAsString().equals("1"));
	}
}
