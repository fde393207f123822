/*
 * Each test creates a user and orders on the stub server, builds My orders and picks a tab by its
 * view id. The shown tab is read through tab(). opensFromTab follows a single order from its row
 * to the detail screen, and payNow checks what a waiting order's detail offers. dials runs the
 * hotline dialog on any activity. List counts are awaited rather than asserted, because pages
 * arrive from the stub server after each tap.
 */
package com.beltator.mgolf.usercenter;

import static com.beltator.mgolf.usercenter.OrderScreens.find;
import static com.beltator.mgolf.usercenter.OrderScreens.next;
import static com.beltator.mgolf.usercenter.OrderScreens.order;
import static com.beltator.mgolf.usercenter.OrderScreens.tap;
import static com.beltator.mgolf.usercenter.OrderScreens.text;
import static com.beltator.mgolf.usercenter.OrderScreens.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.MainNowActivity;
import com.beltator.mgolf.R;
import com.beltator.mgolf.event.AddCommActivity;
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
 * My orders: each tab lists the user's orders of its kind and a row opens the order's detail, which offers to pay a
 * waiting order and to review delivered goods; the bookings tab loads page after page up to the last, and the
 * packages tab asks again for a page that failed; after a booking, My orders leads back to the main screen; the
 * hotline dials.
 */
@RunWith(RobolectricTestRunner.class)
public class OrMainListActivityTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void bookingsTabOpensABookingsDetail() throws Exception {
		payNow(opensFromTab(R.id.one, "ball", "ball", "1", "ballname", "深圳湾", "service", "官方", "atime", "2030-01-01 08:00"));
	}

	@Test
	public void practiceTabOpensARangeOrdersDetail() throws Exception {
		payNow(opensFromTab(R.id.two, "range", "practice", "1", "rgname", "南山高尔夫练习场", "consumer_num", "1", "type", "1"));
	}

	@Test
	public void packageTabOpensAPackageOrdersDetail() throws Exception {
		payNow(opensFromTab(R.id.three, "package", "ballpackage", "1", "ballname", "深圳湾", "product_type", "平日"));
	}

	@Test
	public void goodsTabOpensADeliveredOrdersDetailWhichOffersAReview() throws Exception {
		// On a goods order with status 10, the detail's button reads review instead of pay, and it
		// passes the product id on.
		OrderBallDetailActivity d = opensFromTab(R.id.four, "goods", "preferbuy", "10", "address", "深圳", "proid", "2");
		assertEquals("评价", text(d, R.id.bt_option));
		d.findViewById(R.id.bt_option).performClick();
		Intent review = next();
		assertEquals(AddCommActivity.class.getName(), review.getComponent().getClassName());
		assertEquals("2", review.getStringExtra("proid"));
	}

	@Test
	public void eventsTabOpensAnEventOrdersDetail() throws Exception {
		payNow(opensFromTab(R.id.five, "event", "event", "1", "title", "深圳湾月例赛", "atime", "2030-01-01 08:00", "npeople", "1"));
	}

	@Test
	public void bookingsTabLoadsMorePagesUpToTheLast() throws Exception {
		JsonObject u = user("0");
		// Eleven bookings: ten on the first page and one on the second.
		for (int i = 0; i < 11; i++) {
			order(u, "ball", "100", 5, "ballname", "深圳湾", "atime", "2030-01-01 08:00");
		}
		OrMainListActivity m = Robolectric.buildActivity(OrMainListActivity.class).setup().get();
		ListView rows = tab(m).findViewById(R.id.lv);
		TextView more = tab(m).findViewById(R.id.tvmore);
		// The list's count holds one entry besides the orders, so ten orders read as 11 and eleven
		// read as 12.
		AppTestSupport.waitFor(() -> rows.getCount() == 10 + 1);
		more.performClick();
		AppTestSupport.waitFor(() -> rows.getCount() == 11 + 1);
		more.performClick();
		// A third tap finds nothing more, and the more label says so.
		assertEquals("已没有更多数据", more.getText().toString());
	}

	@Test
	public void packageTabAsksAgainForAPageThatFailed() throws Exception {
		JsonObject u = user("0");
		for (int i = 0; i < 11; i++) {
			order(u, "package", "100", 5, "ballname", "深圳湾", "product_type", "平日");
		}
		OrMainListActivity m = Robolectric.buildActivity(OrMainListActivity.class).setup().get();
		m.findViewById(R.id.three).performClick();
		ListView rows = tab(m).findViewById(R.id.lv);
		TextView more = tab(m).findViewById(R.id.tvmore);
		AppTestSupport.waitFor(() -> rows.getCount() == 10 + 1);
		// Every server call fails until restore runs. The finally block restores it even if the
		// wait fails, so the retry below reaches the server.
		Runnable restore = AppTestSupport.serverFails();
		try {
			more.performClick();
			AppTestSupport.waitFor(() -> "服务器繁忙！".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			restore.run();
		}
		// The same tap after restore fetches the page that failed, giving eleven orders plus one.
		more.performClick();
		AppTestSupport.waitFor(() -> rows.getCount() == 11 + 1);
	}

	@Test
	public void afterABookingMyOrdersLeadsBackToTheMainScreen() throws Exception {
		user("0");
		// The totype extra names My orders, so the result page shows the booking layout with its
		// my-orders button.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), OptionballResultActivity.class).putExtra("title", "订单成功")
				.putExtra("tip", "订单已提交成功").putExtra("totype", OrMainListActivity.class.getSimpleName());
		OptionballResultActivity r = Robolectric.buildActivity(OptionballResultActivity.class, i).setup().get();
		assertEquals(View.VISIBLE, r.findViewById(R.id.ball_layout).getVisibility());
		tap(r, r.getString(R.string.uc2_to_my_order));
		OrMainListActivity m = Robolectric.buildActivity(OrMainListActivity.class, next()).setup().get();
		tap(m, m.getString(R.string.uc2_back));
		assertEquals(MainNowActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void hotlineDialsTheChosenNumber() throws Exception {
		user("0");
		dials(Robolectric.buildActivity(OrMainListActivity.class).setup().get(), R.string.uc2_tel);
		// The package checkout, built from OrBallGPAddActivityTest.checkout's Intent, offers the
		// same hotline.
		dials(Robolectric.buildActivity(OrBallGPAddActivity.class, OrBallGPAddActivityTest.checkout()).setup().get(), R.string.event_tel);
	}

	/** Shows the user's order of this kind and status on its tab and opens the detail as its row is tapped. */
	private static OrderBallDetailActivity opensFromTab(int tab, String kind, String type, String status, String... fields)
			throws Exception {
		JsonObject o = order(user("0"), kind, "100", 5, fields);
		// Replaces the status that order() set, so the tab lists the order with the status the
		// caller chose.
		o.addProperty("status", status);
		String sn = o.get("sn").getAsString();
		OrMainListActivity m = Robolectric.buildActivity(OrMainListActivity.class).setup().get();
		m.findViewById(tab).performClick();
		ListView rows = tab(m).findViewById(R.id.lv);
		// Event rows show the bare order number; other kinds prefix it with the order-number
		// label.
		AppTestSupport.waitFor(() -> find(rows, (kind.equals("event") ? "" : "订单号：") + sn) != null);
		// The only order is the first row.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Intent i = next();
		// The type extra differs from the stored kind for range, package and goods, which pass
		// practice, ballpackage and preferbuy.
		assertEquals(type, i.getStringExtra("type"));
		OrderBallDetailActivity d = Robolectric.buildActivity(OrderBallDetailActivity.class, i).setup().get();
		AppTestSupport.waitFor(() -> d.detail != null);
		assertEquals("订单号：" + sn, text(d, R.id.sn));
		return d;
	}

	/** A waiting order's detail offers to pay it. */
	private static void payNow(OrderBallDetailActivity d) {
		assertEquals("订单状态：等待付款", text(d, R.id.status));
		assertEquals("立即支付", text(d, R.id.bt_option));
	}

	/** The shown tab's screen, which My orders holds in its body. */
	private static View tab(OrMainListActivity m) {
		return ((ViewGroup) m.findViewById(R.id.body)).getChildAt(0);
	}

	private static void dials(Activity a, int tel) throws Exception {
		tap(a, a.getString(tel));
		// Picks the first number in the dialog's list and confirms. The call must then go to the
		// first entry of phone_nums.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent call = next();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + a.getResources().getStringArray(R.array.phone_nums)[0], call.getDataString());
	}
}
