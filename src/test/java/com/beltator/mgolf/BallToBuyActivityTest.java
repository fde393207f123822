/*
 * Drives booking from a course detail through a distributor row, the booking-notes screen and the
 * order form, then checks both what the form shows and the order the StubServer stored. Each test
 * signs in a new user in setUp, so order() can pick that user's order out of the server's "orders"
 * list by uid. book() and price() take the same row number but read it differently: book() taps
 * adapter position row, while price() reads distributor row - 1. A caller must therefore pass the
 * same row to both to get the price of the tapped distributor.
 */
package com.beltator.mgolf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.beltator.mgolf.myview.UserNeedKownDialog;
import com.beltator.mgolf.server.StubServer;
import com.beltator.mgolf.usercenter.OptionballResultActivity;
import com.beltator.mgolf.util.AppConfig;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Booking a searched course through a distributor: the order the server stores, with its note, and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class BallToBuyActivityTest {
	/**
	 * Id of the user signed in by setUp; order() matches stored orders against it.
	 */
	private String uid;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		// signIn stores the user on the server and saves the login on the device, so the form
		// fills its contact field with this mobile (checked below).
		uid = AppTestSupport.signIn("13700000031", "secret3");
	}

	@Test
	public void orderIsStoredForTheSearchedDayTimeAndPlayers() throws Exception {
		BallInfoActivity course = RootScreens.openCourse(0);
		BallToBuyActivity buy = book(course, 2);
		// The form shows the searched day held in AppConfig.date joined to the 09:30 slot this
		// test expects for the distributor in row 2.
		String when = AppConfig.date + " 09:30";
		assertEquals(when, RootScreens.text(buy, R.id.tv_date));
		assertEquals("13700000031", RootScreens.text(buy, R.id.tv_contact));
		((EditText) buy.findViewById(R.id.tv_person)).setText("张三");
		// One tap on "+" gives the order its two players, which is why the total below is 2 ×
		// price and the stored npeople is "2".
		RootScreens.tap(buy, "+");
		String note = "请安排两辆球车和一位球童，十点前到场，另请备好雨具谢谢";
		// toRemarkers only starts the remarks screen; rather than running it, the test answers
		// that start with result code 6 and the "remakers" extra that the form reads.
		buy.toRemarkers(null);
		shadowOf(buy).receiveResult(RootScreens.nextStarted(), 6,
				new Intent().putExtra("remakers", note));
		// For row 2 the fee is paid at the course and only a 200 deposit is paid now: two players
		// at price p show as ￥(2 × p) at the course plus ￥200 deposit.
		assertEquals("球场现付￥" + 2 * price(course, 2) + ",预付押金￥200", RootScreens.text(buy, R.id.tv_total_price));
		buy.findViewById(R.id.btpay).performClick();
		Intent result = RootScreens.nextStarted();
		assertEquals(OptionballResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("订单成功", result.getStringExtra("title"));
		// order() throws if the server stored no order for this uid, so reaching these asserts
		// also proves an order was sent.
		JsonObject order = order();
		assertEquals(when, order.get("atime").getAsString());
		assertEquals("2", order.get("npeople").getAsString());
		// pamount is what is paid online, here the 200 deposit rather than the course fee.
		assertEquals("200", order.get("pamount").getAsString());
		assertEquals(note, order.get("book").getAsString());
	}

	@Test
	public void fullPaymentChargesTheWholeFeeOnline() throws Exception {
		BallInfoActivity course = RootScreens.openCourse(0);
		// Row 3 is a full-payment distributor; the player count is never changed, so the total and
		// pamount equal one price.
		BallToBuyActivity buy = book(course, 3);
		int fee = price(course, 3);
		assertEquals("全额支付￥" + fee, RootScreens.text(buy, R.id.tv_total_price));
		((EditText) buy.findViewById(R.id.tv_person)).setText("张三");
		buy.findViewById(R.id.btpay).performClick();
		// Consumes the result screen's start; only the stored order matters here.
		RootScreens.nextStarted();
		assertEquals(String.valueOf(fee), order().get("pamount").getAsString());
	}

	@Test
	public void hotlineCallsThePickedNumber() throws Exception {
		BallToBuyActivity buy = book(RootScreens.openCourse(0), 1);
		RootScreens.tap(buy, buy.getString(R.string.root_hotline));
		// Item 1 is the second hotline number; the positive button then starts ACTION_CALL with
		// "tel:" plus phone_nums[1], so the dialog's items must follow that array's order.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent call = RootScreens.nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + buy.getResources().getStringArray(R.array.phone_nums)[1], call.getDataString());
	}

	/** Taps the distributor's row, then the booking notes' order button. */
	static BallToBuyActivity book(BallInfoActivity course, int row) throws Exception {
		ListView distributors = (ListView) course.findViewById(R.id.lv_distributor);
		// Building the row view through the adapter and clicking it runs the row's own click
		// handling, which starts UserNeedKownDialog.
		distributors.getAdapter().getView(row, null, distributors).performClick();
		UserNeedKownDialog notes = Robolectric.buildActivity(UserNeedKownDialog.class, RootScreens.nextStarted()).setup().get();
		RootScreens.tap(notes, notes.getString(R.string.root_to_order));
		return Robolectric.buildActivity(BallToBuyActivity.class, RootScreens.nextStarted()).setup().get();
	}

	/** The signed-in user's order on the server. */
	private JsonObject order() {
		// findFirst().get() throws NoSuchElementException when the user has no order.
		return StubServer.data().list("orders").stream().filter(o -> o.get("uid").getAsString().equals(uid)).findFirst().get();
	}

	private static int price(BallInfoActivity course, int row) {
		// row - 1 because book() taps adapter position row for the same distributor.
		return course.ballInfo.getDistributorList().get(row - 1).getPrice();
	}
}
