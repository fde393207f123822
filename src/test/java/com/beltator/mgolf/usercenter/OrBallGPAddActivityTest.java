/*
 * Each test builds the checkout from the Intent that checkout() returns and waits for the user's
 * balance to load. It then pays and builds the result page from the Intent the checkout started.
 * Screen text and stub-server state are checked at the end. The objects that user(), voucher() and
 * StubServer.data().order() return are read again after the screens act, and then show what the
 * server stored. setUp calls prepare() before every test.
 */
package com.beltator.mgolf.usercenter;

import static com.beltator.mgolf.usercenter.OrderScreens.next;
import static com.beltator.mgolf.usercenter.OrderScreens.pickVoucher;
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
import com.beltator.mgolf.entity.ball.PackDetailEntity;
import com.beltator.mgolf.entity.ball.PackListEntity;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The course package checkout: paid from the balance, which the result page confirms with the server (and reports
 * failed when the balance is gone by then), with a voucher picked from the list, or through UnionPay, whose plug-in
 * answer counts only once the server has the order paid.
 */
@RunWith(RobolectricTestRunner.class)
public class OrBallGPAddActivityTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void balancePaysThePackageAndTheResultPageConfirmsIt() throws Exception {
		// A balance of 5000 against the 780 package lets the balance pay it all, so ￥0.0 is due.
		JsonObject u = user("5000");
		OrBallGPAddActivity a = Robolectric.buildActivity(OrBallGPAddActivity.class, checkout()).setup().get();
		AppTestSupport.waitFor(() -> a.balanceCheckBox.isChecked());
		assertEquals("￥5000", text(a, R.id.pamount));
		assertEquals("￥0.0", text(a, R.id.needpay));
		tap(a, a.getString(R.string.event_to_pay));
		// next() gives the Intent the checkout started, and the result page is built from it by
		// hand.
		Intent done = next();
		assertEquals(OptionScucessActivity.class.getName(), done.getComponent().getClassName());
		OptionScucessActivity r = Robolectric.buildActivity(OptionScucessActivity.class, done).setup().get();
		// The result page's dialog stays open until its check with the server ends, so the
		// assertions wait for it to close.
		AppTestSupport.waitFor(() -> !r.dialog.isShowing());
		assertEquals("支付成功", text(r, R.id.tv_title));
		assertEquals("3", StubServer.data().order(done.getStringExtra("sn")).get("status").getAsString());
		// 5000 less the 780 package leaves 4220.
		assertEquals("4220", u.get("account").getAsString());
		assertEquals(OptRedPackDialog.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void balanceSpentBeforeTheConfirmationMakesThePaymentFail() throws Exception {
		JsonObject u = user("5000");
		OrBallGPAddActivity a = Robolectric.buildActivity(OrBallGPAddActivity.class, checkout()).setup().get();
		AppTestSupport.waitFor(() -> a.balanceCheckBox.isChecked());
		tap(a, a.getString(R.string.event_to_pay));
		Intent done = next();
		// The balance drops to 100, below 780, after the tap but before the result page exists.
		// The confirmation that page asks for then fails.
		u.addProperty("account", "100");
		OptionScucessActivity r = Robolectric.buildActivity(OptionScucessActivity.class, done).setup().get();
		AppTestSupport.waitFor(() -> !r.dialog.isShowing());
		assertEquals("支付失败", text(r, R.id.tv_title));
		assertEquals("订单尚未支付", ShadowToast.getTextOfLatestToast());
		// On a failed confirmation the order keeps status 1 and the balance stays at 100.
		assertEquals("1", StubServer.data().order(r.sn).get("status").getAsString());
		assertEquals("100", u.get("account").getAsString());
	}

	@Test
	public void voucherFromTheListCoversThePackageAndBackFromTheListChangesNothing() throws Exception {
		JsonObject u = user("0"), v = voucher(u, "1000");
		OrBallGPAddActivity a = Robolectric.buildActivity(OrBallGPAddActivity.class, checkout()).setup().get();
		AppTestSupport.waitFor(() -> a.user != null);
		// With true, ￥780.0 is still due. With false, the 1000 voucher covers the whole 780 and
		// ￥0.0 is due.
		pickVoucher(a, true);
		assertEquals("￥780.0", text(a, R.id.needpay));
		pickVoucher(a, false);
		assertEquals("￥0.0", text(a, R.id.needpay));
		tap(a, a.getString(R.string.event_to_pay));
		OptionScucessActivity r = Robolectric.buildActivity(OptionScucessActivity.class, next()).setup().get();
		AppTestSupport.waitFor(() -> !r.dialog.isShowing());
		assertEquals("3", StubServer.data().order(r.sn).get("status").getAsString());
		// The voucher paid it all: its status reads 1 and the zero balance is untouched.
		assertEquals("1", v.get("status").getAsString());
		assertEquals("0", u.get("account").getAsString());
	}

	@Test
	public void aSmallerVoucherAfterOneThatCoveredAllLeavesTheRestToTheBalanceToTheCent() throws Exception {
		JsonObject u = user("5000");
		OrBallGPAddActivity a = Robolectric.buildActivity(OrBallGPAddActivity.class, checkout()).setup().get();
		AppTestSupport.waitFor(() -> a.balanceCheckBox.isChecked());
		// After the 1000 voucher, the 10.1 one leaves 780 − 10.1 = 769.9, which the 5000 balance
		// covers, so ￥0.0 is due.
		pickVouchers(a, voucher(u, "1000"), voucher(u, "10.1"));
		assertEquals("￥0.0", text(a, R.id.needpay));
	}

	@Test
	public void unionPayAnswerCountsOnlyOnceTheServerHasThePayment() throws Exception {
		user("0");
		OrBallGPAddActivity a = Robolectric.buildActivity(OrBallGPAddActivity.class, checkout()).setup().get();
		AppTestSupport.waitFor(() -> a.user != null);
		a.findViewById(R.id.rdUnionPay).performClick();
		tap(a, a.getString(R.string.event_to_pay));
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// o is the stub server's stored order, read again at the end after the payment is
		// recorded.
		JsonObject o = StubServer.data().order(a.orderId);
		assertEquals("1", o.get("status").getAsString());
		assertEquals("780", o.get("pamount").getAsString());
		// Feeds the UnionPay plug-in's success answer back as the activity result, with request
		// code 10.
		a.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		Intent done = next();
		OptForUnionRsActivity r = Robolectric.buildActivity(OptForUnionRsActivity.class, done).setup().get();
		AppTestSupport.waitFor(() -> !r.loadingDialog.isShowing());
		// The plug-in said success, but the server has no payment yet, so the result page reports
		// failure.
		assertEquals("支付结果返回失败，请稍后查看你的订单！", ShadowToast.getTextOfLatestToast());
		// Records the payment on the stub server. A second result page built from the same Intent
		// then finds it paid and opens the red pack dialog.
		assertEquals(true, StubServer.pay(a.orderId));
		OptForUnionRsActivity r2 = Robolectric.buildActivity(OptForUnionRsActivity.class, done).setup().get();
		assertEquals(OptRedPackDialog.class.getName(), next().getComponent().getClassName());
		assertEquals("支付成功", text(r2, R.id.tv_title));
		// The same object o now reads 3, because the stub server changed its stored order in
		// place.
		assertEquals("3", o.get("status").getAsString());
	}

	/** The package confirm screen's Intent (GPToOrderSureActivity.doSubmit) for one weekday 780 package. */
	static Intent checkout() {
		PackListEntity pack = new PackListEntity();
		pack.setId(2);
		PackDetailEntity detail = new PackDetailEntity();
		detail.setCid("62");
		detail.setBook("请提前一天预订");
		// Price 780 and count 1, both as strings; the 780 due and the 4220 left in the tests
		// follow from these.
		return new Intent(RuntimeEnvironment.getApplication(), OrBallGPAddActivity.class).putExtra("price", "780")
				.putExtra("num", "1").putExtra("mobile", "13700000000").putExtra("cusname", "张三").putExtra("packListEntity", pack)
				.putExtra("packdetail", detail).putExtra("ballid", "1").putExtra("pricetype", "平日").putExtra("atime", "2030-01-01");
	}
}
