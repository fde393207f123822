/*
 * Tests the history list of a signed-in user. Orders are added to the server's "orders" data under
 * that user's uid before the screen opens. The list must show both courses with the empty view
 * hidden, and a row must open its course. A user without orders gets the empty view.
 */
package com.beltator.mgolf.ball;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.BallInfoActivity;
import com.beltator.mgolf.R;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The history lists the courses of the user's own tee-time orders, newest first, or its empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void listsTheCoursesPlayedAndOpensOne() throws Exception {
		// signIn returns the user's uid, which the orders below are keyed by.
		String uid = AppTestSupport.signIn("13800000003", "secret");
		// Course 2 is ordered before course 1, so newest first puts course 1 at row 0 and course 2
		// at row 1.
		order(uid, "2");
		order(uid, "1");
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		AppTestSupport.waitFor(() -> history.ballAdapter.getCount() == 2);
		assertEquals(View.GONE, history.relativeLayout.getVisibility());
		BallScreens.tap((ListView) history.findViewById(R.id.lv_ball), 1);
		Intent next = BallScreens.nextStarted();
		assertEquals(BallInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("ballid"));
		// The latitude is passed as the string with six decimals.
		assertEquals("22.722300", next.getStringExtra("latitude"));
	}

	@Test
	public void noOrdersShowTheEmptyView() throws Exception {
		// A different phone number from the first test, so this user has no orders.
		AppTestSupport.signIn("13800000004", "secret");
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		// With no rows to count, the closed loading dialog marks the end of the load.
		AppTestSupport.waitFor(() -> !history.loadingDialog.isShowing());
		assertEquals(View.VISIBLE, history.relativeLayout.getVisibility());
	}

	/**
	 * Adds one tee-time order of the given course for the given user to the server's data.
	 */
	private static void order(String uid, String ballId) {
		JsonObject o = new JsonObject();
		o.addProperty("kind", "ball");
		o.addProperty("uid", uid);
		o.addProperty("ballid", ballId);
		StubServer.data().add("orders", o);
	}
}
