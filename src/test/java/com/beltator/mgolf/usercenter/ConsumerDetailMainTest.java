/*
 * Runs the account details screen under Robolectric against the stub server. setUp signs a user
 * in, stores twelve lines for them and waits for the first page of ten. The ledger and uid fields
 * carry that state into each test. Tests then drag the list or tap tabs and wait for the adapter
 * count or the latest toast.
 */
package com.beltator.mgolf.usercenter;

import static com.beltator.mgolf.usercenter.AccountScreens.*;
import static org.junit.Assert.*;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account details: ten lines a page, more on a pull up until the last page, and a tab per kind of line. */
@RunWith(RobolectricTestRunner.class)
public class ConsumerDetailMainTest {
	ConsumerDetailMain ledger;
	String uid;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		// The signed-in user's id; every stored line carries it, so the screen lists it for this
		// account.
		uid = AppTestSupport.signIn("13800000701", "123456");
		// Lines S1 to S12, where only S12 has type 4. The tab at six shows just that line, and the
		// tab at two shows the other eleven.
		for (int i = 1; i <= 12; i++) {
			add("details", "uid", uid, "addtime", "2024-01-01 10:00", "money", "10", "serial_number", "S" + i, "status", "1",
					"trans_type", "充值", "type", i == 12 ? "4" : "1");
		}
		ledger = Robolectric.buildActivity(ConsumerDetailMain.class).setup().get();
		AppTestSupport.waitFor(() -> ledger.adapter.getCount() == 10);
	}

	@Test
	public void pullUpLoadsTheNextPageUntilTheLast() throws Exception {
		// The line added last comes first: S12 on top, and S1 at index 11 once both pages are in.
		assertEquals("S12", ledger.detailList.get(0).getSerial_number());
		pullUp();
		AppTestSupport.waitFor(() -> ledger.adapter.getCount() == 12);
		assertEquals("S1", ledger.detailList.get(11).getSerial_number());
		// A pull past the twelfth line finds no third page, so the count stays 12 and the
		// no-more-data toast shows.
		pullUp();
		AppTestSupport.waitFor(() -> "已没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, ledger.adapter.getCount());

		ledger.findViewById(R.id.six).performClick();
		AppTestSupport.waitFor(() -> ledger.adapter.getCount() == 1);
		assertEquals("S12", ledger.detailList.get(0).getSerial_number());
	}

	@Test
	public void anotherTabPagesFromItsFirstPage() throws Exception {
		pullUp();
		AppTestSupport.waitFor(() -> ledger.adapter.getCount() == 12);
		ledger.findViewById(R.id.two).performClick();
		AppTestSupport.waitFor(() -> ledger.adapter.getCount() == 10 && "S11".equals(ledger.detailList.get(0).getSerial_number()));
		pullUp();
		AppTestSupport.waitFor(() -> ledger.adapter.getCount() == 11);
	}

	@Test
	public void aPullOnAnEmptyTabShowsLinesAddedSince() throws Exception {
		ledger.findViewById(R.id.three).performClick();
		AppTestSupport.waitFor(() -> "你还没有相关的消费数据".equals(ShadowToast.getTextOfLatestToast()));
		// This line is stored after the empty tab has loaded, so only the pull-down refresh below
		// (a positive drag) brings it in.
		add("details", "uid", uid, "addtime", "2024-01-02 10:00", "money", "10", "serial_number", "T1", "status", "1",
				"trans_type", "转账", "type", "5");
		drag(ledger.refreshList, 600);
		AppTestSupport.waitFor(() -> ledger.adapter.getCount() == 1);
	}

	/** Scrolls to the last line, then pulls up past it. */
	private void pullUp() {
		// The long drag reaches the last line, and the shorter one is the pull past it that asks
		// for the next page.
		drag(ledger.refreshList, -3000);
		drag(ledger.refreshList, -600);
	}
}
