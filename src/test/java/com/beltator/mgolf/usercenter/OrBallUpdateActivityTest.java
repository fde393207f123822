/*
 * Each test creates a user and a booking on the stub server, then opens the booking's detail
 * through payNow. It taps the detail's option button and builds the pay screen from the Intent
 * that tap started. The booking and user objects belong to the stub server, so status and balance
 * changes show up in them after the screens act.
 */
package com.beltator.mgolf.usercenter;

import static com.beltator.mgolf.usercenter.OrderScreens.next;
import static com.beltator.mgolf.usercenter.OrderScreens.order;
import static com.beltator.mgolf.usercenter.OrderScreens.pickVouchers;
import static com.beltator.mgolf.usercenter.OrderScreens.tap;
import static com.beltator.mgolf.usercenter.OrderScreens.text;
import static com.beltator.mgolf.usercenter.OrderScreens.user;
import static com.beltator.mgolf.usercenter.OrderScreens.voucher;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.usercenter.OrBallListEntity;
import com.beltator.mgolf.myview.OptRedPackDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A booking waiting for payment is paid from its detail's "pay now": the balance pays it, the result page confirms
 * it and leads to the bookings tab. A booking left unpaid past the hour can't be paid any more.
 */
@RunWith(RobolectricTestRunner.class)
public class OrBallUpdateActivityTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void payNowOnAWaitingBookingIsPaidFromTheBalance() throws Exception {
		// A 600 booking created with 5 and a balance of 1000: the balance covers it, leaving ￥0.0
		// due and 400 afterwards.
		JsonObject u = user("1000"), o = order(u, "ball", "600", 5);
		OrBallUpdateActivity a = payNow(o, "订单状态：等待付款");
		AppTestSupport.waitFor(() -> a.checkBox.isChecked());
		assertEquals("￥0.0", text(a, R.id.needpay));
		tap(a, a.getString(R.string.event_to_pay));
		Intent done = next();
		assertEquals(OptionballUpResScuActivity.class.getName(), done.getComponent().getClassName());
		OptionballUpResScuActivity r = Robolectric.buildActivity(OptionballUpResScuActivity.class, done).setup().get();
		AppTestSupport.waitFor(() -> !r.dialog.isShowing());
		assertEquals("支付成功", text(r, R.id.tv_title));
		assertEquals("3", o.get("status").getAsString());
		assertEquals("400", u.get("account").getAsString());
		assertEquals(OptRedPackDialog.class.getName(), next().getComponent().getClassName());
		// The result page's my-orders button opens the order list with flag 0.
		tap(r, r.getString(R.string.uc2_to_my_order));
		Intent orders = next();
		assertEquals(OrMainListActivity.class.getName(), orders.getComponent().getClassName());
		assertEquals(0, orders.getIntExtra("flag", -1));
	}

	@Test
	public void bookingLeftUnpaidPastTheHourIsRefused() throws Exception {
		// Created with 61 instead of 5, the booking is past the hour, and its detail already shows
		// it cancelled.
		JsonObject u = user("1000"), o = order(u, "ball", "600", 61);
		OrBallUpdateActivity a = payNow(o, "订单状态：已取消");
		AppTestSupport.waitFor(() -> a.checkBox.isChecked());
		tap(a, a.getString(R.string.event_to_pay));
		AppTestSupport.waitFor(() -> "订单已不能支付".equals(ShadowToast.getTextOfLatestToast()));
		// The refusal leaves the status at 7 and the balance untouched at 1000.
		assertEquals("7", o.get("status").getAsString());
		assertEquals("1000", u.get("account").getAsString());
	}

	@Test
	public void aSmallerVoucherAfterOneThatCoveredAllLeavesTheRestToTheBalanceToTheCent() throws Exception {
		JsonObject u = user("1000");
		OrBallUpdateActivity a = payNow(order(u, "ball", "600", 5), "订单状态：等待付款");
		AppTestSupport.waitFor(() -> a.checkBox.isChecked());
		// After the 1000 voucher, the 10.1 one leaves 600 − 10.1 = 589.9 for the 1000 balance, so
		// ￥0.0 is due.
		pickVouchers(a, voucher(u, "1000"), voucher(u, "10.1"));
		assertEquals("￥0.0", text(a, R.id.needpay));
	}

	/** The booking's detail, opened as the bookings tab opens it, and its "pay now". */
	private static OrBallUpdateActivity payNow(JsonObject o, String status) throws Exception {
		OrBallListEntity e = new OrBallListEntity();
		e.setSn(o.get("sn").getAsString());
		// The entity says status 1 in every case. The status line checked below comes from the
		// detail the screen loads, and in the 61 case it reads cancelled.
		e.setStatus("1");
		e.setBallname("深圳湾");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderBallDetailActivity.class).putExtra("type", "ball")
				.putExtra("orBallListEntity", e);
		OrderBallDetailActivity d = Robolectric.buildActivity(OrderBallDetailActivity.class, i).setup().get();
		// detail is set once the screen's load ends, and only then is the status text checked.
		AppTestSupport.waitFor(() -> d.detail != null);
		assertEquals(status, text(d, R.id.status));
		d.findViewById(R.id.bt_option).performClick();
		return Robolectric.buildActivity(OrBallUpdateActivity.class, next()).setup().get();
	}
}
