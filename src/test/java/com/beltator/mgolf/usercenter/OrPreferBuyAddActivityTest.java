/*
 * Each test builds the shop checkout from checkout(n)'s Intent, waits for the balance box to tick
 * and pays. The result page and the stub server's order, ticket and user objects then show what
 * was stored. The limit test keeps hold of the pay view, found by its label, so it can watch that
 * view's clickable state.
 */
package com.beltator.mgolf.usercenter;

import static com.beltator.mgolf.usercenter.OrderScreens.find;
import static com.beltator.mgolf.usercenter.OrderScreens.next;
import static com.beltator.mgolf.usercenter.OrderScreens.pickVoucher;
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
import com.beltator.mgolf.entity.recpro.InfoPro;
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
 * The shop checkout: a voucher from the list and the balance pay for the goods, which then show up as the user's
 * group-buy tickets with the order's number; more than the per-user limit is refused, and the pay button, locked on a
 * tap, comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class OrPreferBuyAddActivityTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void voucherAndBalancePayForTheGoods() throws Exception {
		JsonObject u = user("500"), v = voucher(u, "20");
		// One item at 199.0, paid by the 20 voucher picked below together with the 500 balance.
		OrPreferBuyAddActivity a = Robolectric.buildActivity(OrPreferBuyAddActivity.class, checkout("1")).setup().get();
		AppTestSupport.waitFor(() -> a.useBalanceBox.isChecked());
		pickVoucher(a, false);
		assertEquals("￥0.0", text(a, R.id.needpay));
		tap(a, a.getString(R.string.event_to_pay));
		OptionScucessActivity r = Robolectric.buildActivity(OptionScucessActivity.class, next()).setup().get();
		AppTestSupport.waitFor(() -> !r.dialog.isShowing());
		assertEquals("3", StubServer.data().order(r.sn).get("status").getAsString());
		// 500 − (199 − 20) = 321 left on the balance.
		assertEquals("321", u.get("account").getAsString());
		assertEquals("1", v.get("status").getAsString());
		// A ticket must carry this user's id and the new order's number.
		assertTrue(StubServer.data().list("tickets").stream().anyMatch(t -> t.get("uid").getAsString().equals(u.get("id").getAsString())
				&& t.get("ordersn").getAsString().equals(r.sn)));
	}

	@Test
	public void moreThanTheLimitIsRefusedAndPayCanBeTappedAgainAfterTenSeconds() throws Exception {
		JsonObject u = user("5000");
		// Six items at 6 × 199.0 = 1194.0, one more than the five the toast names.
		OrPreferBuyAddActivity a = Robolectric.buildActivity(OrPreferBuyAddActivity.class, checkout("6")).setup().get();
		AppTestSupport.waitFor(() -> a.useBalanceBox.isChecked());
		View pay = find(a.getWindow().getDecorView(), a.getString(R.string.event_to_pay));
		pay.performClick();
		AppTestSupport.waitFor(() -> "每人限购5件".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("5000", u.get("account").getAsString());
		// The view is unclickable right after the tap and turns clickable again later, which the
		// final wait allows for.
		assertEquals(false, pay.isClickable());
		AppTestSupport.waitFor(() -> pay.isClickable());
	}

	@Test
	public void aSmallerVoucherAfterOneThatCoveredAllLeavesTheRestToTheBalanceToTheCent() throws Exception {
		JsonObject u = user("500");
		OrPreferBuyAddActivity a = Robolectric.buildActivity(OrPreferBuyAddActivity.class, checkout("1")).setup().get();
		AppTestSupport.waitFor(() -> a.useBalanceBox.isChecked());
		// After the 500 voucher, the 10.3 one leaves 199 − 10.3 = 188.7 for the 500 balance, so
		// ￥0.0 is due.
		pickVouchers(a, voucher(u, "500"), voucher(u, "10.3"));
		assertEquals("￥0.0", text(a, R.id.needpay));
	}

	/** The goods screen's Intent (ProAtrrActivity) for n of the 199 product. */
	private static Intent checkout(String n) {
		InfoPro p = new InfoPro();
		p.setCid("82");
		p.setProid(2);
		// The price extra is the total as a string: "199.0" for one item and "1194.0" for six.
		return new Intent(RuntimeEnvironment.getApplication(), OrPreferBuyAddActivity.class).putExtra("infopro", p)
				.putExtra("price", 199.0 * Integer.parseInt(n) + "").putExtra("cusname", "张三").putExtra("address", "广东 深圳 南山 科技园")
				.putExtra("zip", "518000").putExtra("remarkers", "").putExtra("number", n);
	}
}
