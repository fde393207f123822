/*
 * Checks the group-buy ticket list against 24 tickets seeded on the server: A1 to A12 unused and
 * U1 to U12 used. setUp seeds them and waits for the first page of ten. The tests then drag the
 * list to its end to load the last two, switch tabs, pull to refresh and open a ticket's detail.
 * scrollToEnd and toTop drive the list by drags on main.listView and read positions from the
 * ListView inside it.
 */
package com.beltator.mgolf.usercenter;

import static com.beltator.mgolf.usercenter.AccountScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * My group-buy tickets: pages of ten that load on at the list's end, each tab with only its own tickets, a pull that
 * refreshes, a ticket's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupVouchersMainTest {
	String uid;
	GroupVouchersMain main;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		uid = AppTestSupport.signIn("13800000401", "123456");
		// For i from 1 to 12 this gives A1 to A12 with used "0". For 13 to 24 it gives U1 to U12
		// with used "1", since (i-1)%12+1 maps 13 to 1 and 24 to 12.
		for (int i = 1; i <= 24; i++) {
			ticket((i <= 12 ? "A" : "U") + ((i - 1) % 12 + 1), i <= 12 ? "0" : "1");
		}
		main = Robolectric.buildActivity(GroupVouchersMain.class).setup().get();
		// Only ten load at first, so two tickets in each tab are left for the tests' scroll to the
		// end.
		AppTestSupport.waitFor(() -> main.adapter.getCount() == 10);
	}

	@Test
	public void ticketsPageOnAndOpenTheirDetail() throws Exception {
		scrollToEnd();
		AppTestSupport.waitFor(() -> main.adapter.getCount() == 12);
		// Index 10 is the first row of the second page: the eleventh unused ticket, A11.
		assertEquals("A11", main.adapter.getCoupon(10).getSn());

		// The click at position 1 opens the detail of A1, the first ticket.
		shadowOf(list()).performItemClick(1);
		Intent detail = nextStarted();
		assertEquals(BallNoUseDetailActivity.class.getName(), detail.getComponent().getClassName());
		BallNoUseDetailActivity shown = Robolectric.buildActivity(BallNoUseDetailActivity.class, detail).setup().get();
		assertEquals("券号：A1", text(shown, R.id.tv_sn));
		assertEquals("状态：未使用", text(shown, R.id.tv_status));
	}

	@Test
	public void pagingRestartsOnTabChangeAndEachPullRefreshes() throws Exception {
		scrollToEnd();
		AppTestSupport.waitFor(() -> main.adapter.getCount() == 12);
		main.findViewById(R.id.two).performClick();
		// Switching to the second tab restarts paging: the list drops back to ten rows, starting
		// at U1.
		AppTestSupport.waitFor(() -> main.adapter.getCount() == 10 && main.adapter.getCoupon(0).getSn().equals("U1"));
		scrollToEnd();
		AppTestSupport.waitFor(() -> main.adapter.getCount() == 12);

		// Each pass adds one used ticket and pulls to refresh from the top. The list reloads to
		// ten and then pages on to 13, then 14, which shows a refresh picks up tickets added after
		// the first load.
		for (String sn : new String[] { "U13", "U14" }) {
			ticket(sn, "1");
			toTop();
			drag(main.listView, 600);
			// The wait needs both ten rows and a closed loading dialog, so the refresh has
			// finished before the next scroll.
			AppTestSupport.waitFor(() -> main.adapter.getCount() == 10 && !main.loadingDialog.isShowing());
			scrollToEnd();
			AppTestSupport.waitFor(() -> main.adapter.getCount() == (sn.equals("U13") ? 13 : 14));
		}
	}

	@Test
	public void tabWithNoTicketsShowsNone() throws Exception {
		main.findViewById(R.id.three).performClick();
		// The third tab has no tickets, so the test waits for the empty-list toast and then checks
		// the adapter is empty.
		AppTestSupport.waitFor(() -> "你还没有相应的团购卷".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, main.adapter.getCount());
	}

	/** From the top, a drag that scrolls the list to its last row. */
	private void scrollToEnd() throws Exception {
		toTop();
		drag(main.listView, -3000);
	}

	/** Scrolls back to the first row (at the first row a drag down would pull to refresh instead). */
	private void toTop() throws Exception {
		// The list is dragged down only when scrolled, and either way the test waits until the
		// first visible position is 0.
		if (list().getFirstVisiblePosition() > 0) {
			drag(main.listView, 3000);
		}
		AppTestSupport.waitFor(() -> list().getFirstVisiblePosition() == 0);
	}

	private ListView list() {
		// Positions are read from the ListView found under android.R.id.list inside main.listView,
		// while drags go to main.listView itself.
		return (ListView) main.listView.findViewById(android.R.id.list);
	}

	private void ticket(String sn, String used) {
		// Each ticket belongs to the signed-in user and ends far in the future. used "0" puts it
		// in the first tab and "1" in the second, as the tests show.
		add("tickets", "uid", uid, "sn", sn, "used", used, "did", "1", "name", "套餐" + sn, "sname", "球场", "img", "", "etime", "2999-01-01");
	}
}
