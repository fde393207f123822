/*
 * Checks the cash-voucher list, adding a voucher by code, and picking one for an order. setUp puts
 * four vouchers on the server under codes unique to the test instance. A is the user's and unused,
 * and U is the user's and used. F has uid "0" and is unused, and X has uid "0" and ended in 2000.
 * sns reads the list's codes, and addByCode goes through the VoucherAddDialog activity, handing
 * its result back to the list by hand.
 */
package com.beltator.mgolf.usercenter;

import static com.beltator.mgolf.usercenter.AccountScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.usercenter.VouchersListEntity;
import com.beltator.mgolf.myview.VoucherAddDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My cash vouchers (available and used tabs, adding one by its code) and picking one for an order. */
@RunWith(RobolectricTestRunner.class)
public class VouchersListActivityTest {
	/**
	 * run rises once per test instance, so each test's codes differ from rows earlier tests left;
	 * the first test gets UC1V1A and so on.
	 */
	static int run;
	String uid, code = "UC1V" + ++run; // the server finds vouchers by code

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		uid = AppTestSupport.signIn("13800001101", "123456");
		voucher(code + "A", uid, "0", "2999-01-01");
		voucher(code + "U", uid, "1", "2999-01-01");
		voucher(code + "F", "0", "0", "2999-01-01");
		voucher(code + "X", "0", "0", "2000-01-01");
	}

	@Test
	public void tabsListTheVouchersAndACodeAddsOne() throws Exception {
		VouchersListActivity vouchers = Robolectric.buildActivity(VouchersListActivity.class).setup().get();
		// The first tab lists only A, the user's unused voucher.
		AppTestSupport.waitFor(() -> sns(vouchers).equals(code + "A"));
		vouchers.findViewById(R.id.two).performClick();
		AppTestSupport.waitFor(() -> sns(vouchers).equals(code + "U"));

		addByCode(vouchers, code + "F");
		// Adding F gives it to the user, and the first tab then lists F and A in either order.
		AppTestSupport.waitFor(() -> sns(vouchers).equals(code + "F," + code + "A") || sns(vouchers).equals(code + "A," + code + "F"));
		assertEquals(uid, row("vouchers", "sn", code + "F").get("uid").getAsString());
		assertEquals(vouchers.getResources().getColor(R.color.txt_green), ((TextView) vouchers.findViewById(R.id.tv1)).getCurrentTextColor());
	}

	@Test
	public void codesThatCannotBeAddedAreRefused() throws Exception {
		VouchersListActivity vouchers = Robolectric.buildActivity(VouchersListActivity.class).setup().get();
		// The three refusals are a code not on the server, X whose end date has passed, and U
		// already held by the user.
		String[][] refusals = { { code + "Z", "代金券不存在" }, { code + "X", "代金券不可用" }, { code + "U", "代金券已被领取" } };
		for (String[] refusal : refusals) {
			addByCode(vouchers, refusal[0]);
			AppTestSupport.waitFor(() -> refusal[1].equals(ShadowToast.getTextOfLatestToast()));
		}
	}

	@Test
	public void orderPicksAnAvailableVoucher() throws Exception {
		Intent fromOrder = new Intent(RuntimeEnvironment.getApplication(), VouCanUseListActivity.class).putExtra("type", "orball");
		VouCanUseListActivity pick = Robolectric.buildActivity(VouCanUseListActivity.class, fromOrder).setup().get();
		// Exactly one voucher is offered, A: U is used, and F and X have uid "0".
		AppTestSupport.waitFor(() -> pick.adapter != null && pick.adapter.getCount() == 1);
		shadowOf((ListView) pick.findViewById(R.id.lv)).performItemClick(0);
		// The pick answers with result code 7 and the voucher's code and its 20 value as extras.
		assertEquals(7, shadowOf(pick).getResultCode());
		Intent picked = shadowOf(pick).getResultIntent();
		assertEquals(code + "A|20", picked.getStringExtra("sncode") + "|" + picked.getStringExtra("snprice"));
	}

	private void addByCode(VouchersListActivity vouchers, String sn) throws Exception {
		tap(vouchers, "showVoucherDialog");
		VoucherAddDialog dialog = Robolectric.buildActivity(VoucherAddDialog.class, nextForResult(vouchers).intent).setup().get();
		type(dialog, R.id.edsn, sn);
		tap(dialog, "addOk");
		// The dialog's result code and intent are delivered to the list as the answer to an intent
		// for VoucherAddDialog.
		shadowOf(vouchers).receiveResult(new Intent(vouchers, VoucherAddDialog.class), shadowOf(dialog).getResultCode(),
				shadowOf(dialog).getResultIntent());
	}

	private static String sns(VouchersListActivity vouchers) {
		ListView list = vouchers.findViewById(R.id.lv);
		StringBuilder sns = new StringBuilder();
		// A null adapter yields an empty string, so waits made before the list loads compare
		// against "" instead of throwing.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			sns.append(i > 0 ? "," : "").append(((VouchersListEntity) list.getAdapter().getItem(i)).getSn());
		}
		return sns.toString();
	}

	private static void voucher(String sn, String uid, String status, String end) {
		// Every voucher is worth 20 and begins in 2000; only the sn, uid, status and end date
		// vary.
		add("vouchers", "sn", sn, "uid", uid, "status", status, "money", "20", "begin_time", "2000-01-01", "end_time", end);
	}
}
