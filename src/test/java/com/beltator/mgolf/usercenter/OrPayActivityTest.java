/*
 * Walks two third-party payments through OrPayActivity with UnionPay picked. The first pays a
 * waiting package order reached from its order detail; the second pays a 100 gold recharge started
 * directly. payByUnionPay taps pay, waits for the alert shown when the plug-in is absent, and
 * checks the order is still waiting. It then feeds a success result, confirms the payment on the
 * stub server and returns the intent that starts OptForUnionRsActivity, whose outcome each test
 * checks.
 */
package com.beltator.mgolf.usercenter;

import static com.beltator.mgolf.usercenter.OrderScreens.next;
import static com.beltator.mgolf.usercenter.OrderScreens.order;
import static com.beltator.mgolf.usercenter.OrderScreens.tap;
import static com.beltator.mgolf.usercenter.OrderScreens.text;
import static com.beltator.mgolf.usercenter.OrderScreens.user;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.MainNowActivity;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.usercenter.FgOrPackageListEntity;
import com.beltator.mgolf.myview.OptRedPackDialog;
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
 * Paying by a third party only: a waiting package order from its detail's "pay now", and a recharge, each through
 * UnionPay, whose plug-in answer the result page checks with the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrPayActivityTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void payNowOnAWaitingPackagePaysItThroughUnionPay() throws Exception {
		// This is a package order of 780 for a user with balance 0, made five minutes ago and
		// still at status "1".
		JsonObject o = order(user("0"), "package", "780", 5);
		FgOrPackageListEntity e = new FgOrPackageListEntity();
		e.setSn(o.get("sn").getAsString());
		// Status "1" matches the waiting status of the server's order row.
		e.setStatus("1");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderBallDetailActivity.class).putExtra("type", "ballpackage")
				.putExtra("packageListEntity", e);
		OrderBallDetailActivity d = Robolectric.buildActivity(OrderBallDetailActivity.class, i).setup().get();
		// The detail loads asynchronously, so the option button is tapped only after detail is
		// set.
		AppTestSupport.waitFor(() -> d.detail != null);
		d.findViewById(R.id.bt_option).performClick();
		OrPayActivity p = Robolectric.buildActivity(OrPayActivity.class, next()).setup().get();
		assertEquals("￥780", text(p, R.id.tv_money));
		Intent done = payByUnionPay(p, o);
		assertEquals(2, done.getIntExtra("flag", -1));
		OptForUnionRsActivity r = Robolectric.buildActivity(OptForUnionRsActivity.class, done).setup().get();
		// Besides the success title, the result page starts OptRedPackDialog.
		assertEquals(OptRedPackDialog.class.getName(), next().getComponent().getClassName());
		assertEquals("支付成功", text(r, R.id.tv_title));
		// The server row o is the object the test holds, so its status moving from "1" to "3" is
		// visible here.
		assertEquals("3", o.get("status").getAsString());
	}

	@Test
	public void rechargeThroughUnionPayRaisesTheBalance() throws Exception {
		// The user starts with balance 50 and a gold order of 100, so paying should leave 150.
		JsonObject u = user("50"), o = order(u, "gold", "100", 1);
		// These are the sn, money, from and type extras that RechargeActivity hands to the pay
		// screen, as RechargeActivityTest checks.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), OrPayActivity.class).putExtra("sn", o.get("sn").getAsString())
				.putExtra("money", "100").putExtra("from", RechargeActivity.class.getSimpleName()).putExtra("type", "chongzhi");
		OrPayActivity p = Robolectric.buildActivity(OrPayActivity.class, i).setup().get();
		Robolectric.buildActivity(OptForUnionRsActivity.class, payByUnionPay(p, o)).setup();
		assertEquals(MainNowActivity.class.getName(), next().getComponent().getClassName());
		// 50 + 100 = 150, read from the user's server row u.
		assertEquals("150", u.get("account").getAsString());
	}

	/** Pays with UnionPay: the plug-in isn't here, so the order waits; then it answers paid and the server has the payment. */
	private static Intent payByUnionPay(OrPayActivity p, JsonObject o) throws Exception {
		p.findViewById(R.id.rdUnionPay).performClick();
		tap(p, p.getString(R.string.uc2_to_pay));
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("1", o.get("status").getAsString());
		// This passes the activity a success answer under request code 10, as UnionPay's plug-in
		// would return it.
		p.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		// The server must have recorded the payment for this sn.
		assertEquals(true, StubServer.pay(o.get("sn").getAsString()));
		return next();
	}
}
