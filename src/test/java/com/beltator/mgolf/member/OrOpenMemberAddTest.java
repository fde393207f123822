/*
 * Robolectric tests drive the membership purchase against the stub server. Each test signs in a
 * new user, sets that user's balance in the stub data, taps a level in the level list, and then
 * works the order screen and, when paying, the result screen it opens. The user field holds the
 * stub's row for that user, so the tests set the balance before ordering and read vip, vipcount
 * and account afterwards. The helpers run in a fixed sequence: order first, then pay or tap.
 * waitFor polls until each background load has finished.
 */
package com.beltator.mgolf.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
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
 * Buying a membership: a level chosen is paid from the balance and the result screen confirms it; a short balance
 * leaves the rest, to the cent, to pay online; online channels that don't pay and a balance spent meanwhile leave the
 * order unpaid; customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class OrOpenMemberAddTest {
	/**
	 * The stub server's row for the user that order() signed in. The assertions depend on the
	 * server changing this row in place when an order is paid.
	 */
	private JsonObject user;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void balancePaysTheChosenLevel() throws Exception {
		// Level 0 with a balance of 1500. pamount shows the balance, and the online-pay layout
		// stays hidden because the balance covers the price.
		OrOpenMemberAddActivity order = order("13800000081", "1500", 0);
		assertEquals("￥1500", MemberCenterTest.text(order, R.id.pamount));
		assertEquals(View.GONE, order.findViewById(R.id.layout_pay).getVisibility());
		OptionScucessOpenMemberActivity done = pay(order);
		// The result title comes from the server's answer, so it is read only after the loading
		// dialog closes.
		AppTestSupport.waitFor(() -> !done.loadingDialog.isShowing());
		assertEquals("支付成功", MemberCenterTest.text(done, R.id.tv_title));
		// vip, vipcount and account are joined with "|" so one assertion checks all three. The 500
		// left over, against 800 owed from a 200 balance in the last test, puts this level at
		// 1000.
		assertEquals("0|20|500", user.get("vip").getAsString() + "|" + user.get("vipcount").getAsString() + "|" + user.get("account").getAsString());
		tap(done, R.string.event_to_order);
		assertEquals(MemberCenterActivity.class.getName(), MemberCenterTest.next().getComponent().getClassName());
	}

	@Test
	public void unpaidChannelsLeaveTheOrderOpen() throws Exception {
		// Level 1 with nothing in the balance: the checkbox can't be toggled and the full 2000.0
		// is due online.
		OrOpenMemberAddActivity order = order("13800000082", "0", 1);
		assertFalse(order.checkBox.isClickable());
		assertEquals("￥2000.0", MemberCenterTest.text(order, R.id.needpay));
		// The channels are tried in turn. The first ends in a toast; the second ends in an install
		// prompt once a tn value has arrived.
		order.findViewById(R.id.rdWeipay).performClick();
		tap(order, R.string.event_to_pay);
		AppTestSupport.waitFor(() -> "请下载安装最新版本微信，或使用其他方式支付！".equals(ShadowToast.getTextOfLatestToast()));
		order.findViewById(R.id.rdUnionPay).performClick();
		tap(order, R.string.event_to_pay);
		AppTestSupport.waitFor(() -> order.tn != null && ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("完成购买需要安装银联支付控件，是否安装？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Each tap on pay stores an order, so two taps leave exactly two orders with status "1"
		// for this user, and neither is paid.
		assertEquals(2, StubServer.data().list("orders").stream().filter(o -> o.get("uid").getAsString().equals(user.get("id").getAsString())
				&& o.get("status").getAsString().equals("1")).count());

		// tel(null) opens the number chooser. The second item is picked and confirmed, and the
		// main looper is idled so the dial intent is started before next() reads it.
		order.tel(null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("tel:010-00000000", MemberCenterTest.next().getDataString());
	}

	@Test
	public void aShortBalanceLeavesTheRestToTheCent() throws Exception {
		// 2000 − 1500.3 leaves 499.7, which is shown exactly, with no floating-point tail.
		OrOpenMemberAddActivity order = order("13800000084", "1500.3", 1);
		assertEquals("￥499.7", MemberCenterTest.text(order, R.id.needpay));
	}

	@Test
	public void balanceSpentMeanwhileIsReportedUnpaid() throws Exception {
		OrOpenMemberAddActivity order = order("13800000083", "1500", 0);
		// The balance is lowered on the stub after the order screen has shown 1500, so the server
		// only sees 200 at payment time.
		user.addProperty("account", "200");
		OptionScucessOpenMemberActivity done = pay(order);
		AppTestSupport.waitFor(() -> "支付失败".equals(MemberCenterTest.text(done, R.id.tv_title)));
		// The order keeps 800 to pay (1000 − 200). The user stays at vip 1 and the 200 balance is
		// untouched.
		assertEquals("800", StubServer.data().order(done.orderSn).get("pamount").getAsString());
		assertEquals("1|200", user.get("vip").getAsString() + "|" + user.get("account").getAsString());
	}

	/** The order screen of a level tapped in the level list, for a new user with this balance, once the balance shows. */
	private OrOpenMemberAddActivity order(String mobile, String account, int level) throws Exception {
		String uid = AppTestSupport.signIn(mobile, "secret");
		// findFirst().get() throws if the signed-in id has no row, which fails the test at setup.
		user = StubServer.data().list("users").stream().filter(u -> u.get("id").getAsString().equals(uid)).findFirst().get();
		user.addProperty("account", account);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenMemberActivity.class).putExtra("from", "UserCenterActivity");
		ListView list = (ListView) Robolectric.buildActivity(OpenMemberActivity.class, intent).setup().get().findViewById(R.id.lv_openmember_list);
		// The level list loads in the background; the test waits for both levels, so level must be
		// 0 or 1.
		AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getCount() == 2);
		shadowOf(list).performItemClick(level);
		// MemberCenterTest.next() returns the intent that the item click started, and the order
		// screen is built from it.
		OrOpenMemberAddActivity order = Robolectric.buildActivity(OrOpenMemberAddActivity.class, MemberCenterTest.next()).setup().get();
		// The order screen loads the user in the background, and its amounts are only final once
		// user is set.
		AppTestSupport.waitFor(() -> order.user != null);
		return order;
	}

	/** Taps pay and opens the result screen that the order screen goes to. */
	private static OptionScucessOpenMemberActivity pay(OrOpenMemberAddActivity order) throws Exception {
		tap(order, R.string.event_to_pay);
		// A one-element array lets the polling lambda keep the intent it read, because a captured
		// local must be effectively final.
		Intent[] result = new Intent[1];
		AppTestSupport.waitFor(() -> (result[0] = MemberCenterTest.next()) != null);
		return Robolectric.buildActivity(OptionScucessOpenMemberActivity.class, result[0]).setup().get();
	}

	/** Taps the button that shows the string. */
	static void tap(Activity a, int text) {
		// If no view shows the text, find returns null and the click throws a
		// NullPointerException.
		find(a.getWindow().getDecorView(), a.getString(text)).performClick();
	}

	private static View find(View v, String text) {
		// Buttons extend TextView, so a button matches here by its label.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		// The search is depth-first and returns the first match in child order. The instanceof
		// test is part of the loop condition, so a view that isn't a group exits at once.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
