package com.beltator.mgolf.prefrentbuy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.RuntimeEnvironment;

/** What the shop's tests do as a person would: tap rows, pull lists; and the trips they page through. */
final class ShopScreens {
	private ShopScreens() {
	}

	/** Twelve trips (type 4, "球旅线路1" to "球旅线路12") priced 100 to 1200, stored once. */
	static void addTrips() {
		// Guarded so that a second call in any test still leaves twelve trips, not twenty-four.
		if (StubServer.data().list("products").stream().anyMatch(p -> p.get("proname").getAsString().startsWith("球旅线路"))) {
			return;
		}
		for (int i = 1; i <= 12; i++) {
			JsonObject p = new JsonObject();
			for (String[] kv : new String[][] { { "type", "4" }, { "hot", "0" }, { "proname", "球旅线路" + i }, { "proimg", "" },
					{ "prooprice", "2000" }, { "pronprice", String.valueOf(i * 100) }, { "prodis", "" }, { "procount", "0" } }) {
				p.addProperty(kv[0], kv[1]);
			}
			StubServer.data().add("products", p);
		}
	}

	/** Pulls the list down at its top, or scrolls to its end and pulls it up, and lets go, as a finger does. */
	static void pull(PullToRefreshListView view, boolean up) {
		ListView list = (ListView) view.findViewById(android.R.id.list);
		// A pull up only loads at the list's end, so it scrolls at most 20 times, idling the
		// looper so each scroll is laid out.
		for (int i = 0; up && i < 20 && list.canScrollList(1); i++) {
			list.scrollListBy(1000);
			shadowOf(Looper.getMainLooper()).idle();
		}
		long t = SystemClock.uptimeMillis();
		// Each row is {action, y}: down at 300, then 600 px up to −300 or 600 px down to 900,
		// released where it ended.
		float[][] moves = { { MotionEvent.ACTION_DOWN, 300 }, { MotionEvent.ACTION_MOVE, up ? 200 : 400 },
				{ MotionEvent.ACTION_MOVE, up ? -300 : 900 }, { MotionEvent.ACTION_UP, up ? -300 : 900 } };
		for (float[] m : moves) {
			// All events share one down time and x = 10, so the view reads them as one gesture.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) m[0], 10, m[1], 0));
		}
	}

	static void tap(ListView list, int position) {
		// Builds the row's view so the click listener gets a real view and id, as a tap would.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
	}

	static Intent nextStarted(Class<?> screen) {
		// Checks the class so no test reads extras off the wrong screen; a null intent fails here.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
