/*
 * Opens the group-buy screen from the Shenzhen home tab and waits until the server's three packs
 * are in the adapter. One test clicks a pack and checks the course id and title handed on; the
 * other sends a pull-up gesture as raw touch events and measures the loading row to see load-more
 * open and close without adding packs.
 */
package com.beltator.mgolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.beltator.mgolf.ball.GPListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab's group-buy packages of the city: the server's packs, a pack's course, and loading more at the end. */
@RunWith(RobolectricTestRunner.class)
public class GroupPurchaseActivityTest {
	private GroupPurchaseActivity packs;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		RootScreens.startedInShenzhen();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RootScreens.tap(main, main.getString(R.string.root_home_pack));
		packs = Robolectric.buildActivity(GroupPurchaseActivity.class, RootScreens.nextStarted()).setup().get();
		AppTestSupport.waitFor(() -> packs.packAdapter.getCount() == 3);
	}

	@Test
	public void packOpensItsCoursesPacks() throws Exception {
		// Position 3 with three packs means the list holds one row ahead of the packs, so this
		// clicks the last pack.
		shadowOf((ListView) packs.refreshListView.findViewById(android.R.id.list)).performItemClick(3);
		Intent next = RootScreens.nextStarted();
		assertEquals(GPListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("ballid"));
		assertEquals("观澜温泉套餐", next.getStringExtra("title"));
	}

	@Test
	public void pullingUpAtTheLastPackAddsNothing() throws Exception {
		// All events share one down time; y drops from 600 to 100, a 500-pixel upward drag that
		// the list takes as a pull at its end.
		long t = SystemClock.uptimeMillis();
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 600 }, { MotionEvent.ACTION_MOVE, 500 },
				{ MotionEvent.ACTION_MOVE, 100 }, { MotionEvent.ACTION_UP, 100 } }) {
			packs.refreshListView.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1], 0));
		}
		// Checked right after the release: the row must be open before the load finishes.
		assertTrue("loading row open", loadingRowHeight() > 0);
		// Then a load with nothing more to add must close it again.
		AppTestSupport.waitFor(() -> loadingRowHeight() == 0);
		assertEquals(3, packs.packAdapter.getCount());
	}

	private int loadingRowHeight() {
		View row = packs.refreshListView.getLoadingLayoutProxy();
		// A spec of 0 is UNSPECIFIED on both axes, so the row reports its content height whether
		// or not a layout pass has run.
		row.measure(0, 0);
		return row.getMeasuredHeight();
	}
}
