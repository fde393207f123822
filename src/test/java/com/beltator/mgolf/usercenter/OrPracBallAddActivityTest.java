/*
 * Each test builds the range checkout from checkout()'s Intent and waits until the use-balance box
 * is ticked after the balance loads. It checks the amount due, then the stub server's order and
 * the user's balance. The UnionPay test feeds the plug-in's answer in through onActivityResult and
 * builds the result page from the Intent that follows.
 */
package com.beltator.mgolf.usercenter;

import static com.beltator.mgolf.usercenter.OrderScreens.next;
import static com.beltator.mgolf.usercenter.OrderScreens.pickVouchers;
import static com.beltator.mgolf.usercenter.OrderScreens.tap;
import static com.beltator.mgolf.usercenter.OrderScreens.text;
import static com.beltator.mgolf.usercenter.OrderScreens.user;
import static com.beltator.mgolf.usercenter.OrderScreens.voucher;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.PracDistriEntity;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The practice range checkout: the balance pays for two players; a balance short of the price pays its part (unless
 * unticked) and leaves the rest to UnionPay, and a cancelled UnionPay payment takes nothing from the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class OrPracBallAddActivityTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void balancePaysForTwoPlayers() throws Exception {
		// A balance of 100 against 60 for two players leaves ￥0.0 due and 40 afterwards.
		JsonObject u = user("100");
		OrPracBallAddActivity a = Robolectric.buildActivity(OrPracBallAddActivity.class, checkout()).setup().get();
		AppTestSupport.waitFor(() -> a.useBalanceBox.isChecked());
		assertEquals("￥0.0", text(a, R.id.needpay));
		tap(a, a.getString(R.string.event_to_pay));
		OptionScucessActivity r = Robolectric.buildActivity(OptionScucessActivity.class, next()).setup().get();
		AppTestSupport.waitFor(() -> !r.dialog.isShowing());
		JsonObject o = StubServer.data().order(r.sn);
		assertEquals("3", o.get("status").getAsString());
		assertEquals("2", o.get("consumer_num").getAsString());
		assertEquals("40", u.get("account").getAsString());
	}

	@Test
	public void shortBalanceLeavesTheRestToUnionPayAndACancelTakesNothing() throws Exception {
		// A balance of 20 gives 60 − 20 = ￥40.0 due while ticked, ￥60.0 when unticked, and ￥40.0
		// again when ticked back.
		JsonObject u = user("20");
		OrPracBallAddActivity a = Robolectric.buildActivity(OrPracBallAddActivity.class, checkout()).setup().get();
		AppTestSupport.waitFor(() -> a.useBalanceBox.isChecked());
		assertEquals("￥40.0", text(a, R.id.needpay));
		a.useBalanceBox.performClick();
		assertEquals("￥60.0", text(a, R.id.needpay));
		a.useBalanceBox.performClick();
		assertEquals("￥40.0", text(a, R.id.needpay));
		a.findViewById(R.id.rdUnionPay).performClick();
		tap(a, a.getString(R.string.event_to_pay));
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		JsonObject o = StubServer.data().order(a.orderNo);
		// The server's order asks UnionPay only for the 40 that the balance does not cover.
		assertEquals("40", o.get("pamount").getAsString());
		// The plug-in's cancel answer leaves the order at status 1 and the balance at 20.
		a.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
		OptForUnionRsActivity r = Robolectric.buildActivity(OptForUnionRsActivity.class, next()).setup().get();
		assertEquals("支付已取消", text(r, R.id.tv_title));
		// The message is completed after the page's server call, so its ending is awaited.
		AppTestSupport.waitFor(() -> text(r, R.id.tv_message).endsWith("您可以到个人中心我的订单中重新支付！"));
		assertEquals("1", o.get("status").getAsString());
		assertEquals("20", u.get("account").getAsString());
	}

	@Test
	public void aSmallerVoucherAfterOneThatCoveredAllLeavesTheRestToTheBalanceToTheCent() throws Exception {
		JsonObject u = user("100");
		OrPracBallAddActivity a = Robolectric.buildActivity(OrPracBallAddActivity.class, checkout()).setup().get();
		AppTestSupport.waitFor(() -> a.useBalanceBox.isChecked());
		// After the 100 voucher, the 10.1 one leaves 60 − 10.1 = 49.9 for the 100 balance, so ￥0.0
		// is due.
		pickVouchers(a, voucher(u, "100"), voucher(u, "10.1"));
		assertEquals("￥0.0", text(a, R.id.needpay));
	}

	/** The range booking screen's Intent (PayClickListener) for two players at 30 each. */
	private static Intent checkout() {
		PracDistriEntity d = new PracDistriEntity();
		d.setId(1102);
		// Price 60 is the total for npeople 2.
		return new Intent(RuntimeEnvironment.getApplication(), OrPracBallAddActivity.class).putExtra("npeople", "2")
				.putExtra("cusname", "张三").putExtra("mobile", "13700000000").putExtra("book", "").putExtra("pracDistriEntity", d)
				.putExtra("rgid", "1").putExtra("price", "60");
	}
}
