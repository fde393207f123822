/*
 * Tests withdrawing cash from the signed-in user's balance. setUp sets the server row's balance to
 * 300 before CashActivity opens, then waits for the screen to show it. The successful test picks a
 * bank through BlankActivity and sends the request. It expects the balance to drop by the amount
 * and a detail row to record the card. The refusal test expects each bad amount to show its toast
 * and leave the balance untouched.
 */
package com.beltator.mgolf.usercenter;

import static com.beltator.mgolf.usercenter.AccountScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.server.StubServer;
import com.beltator.mgolf.time.BlankActivity;
import com.google.gson.JsonObject;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing cash from the balance to a card at the bank picked. */
@RunWith(RobolectricTestRunner.class)
public class CashActivityTest {
	JsonObject user;
	CashActivity cash;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		user = user(AppTestSupport.signIn("13800000801", "123456"));
		// The balance has to be set before the screen is built, because the screen reads it when
		// it loads.
		user.addProperty("account", "300");
		cash = Robolectric.buildActivity(CashActivity.class).setup().get();
		AppTestSupport.waitFor(() -> "￥300".equals(text(cash, R.id.tv_yue)));
	}

	@Test
	public void withdrawalTakesTheAmountOffTheBalance() throws Exception {
		type(cash, R.id.ed_money, "100");
		// The amount typed is echoed as a decimal, so 100 shows as ￥100.0.
		assertEquals("￥100.0", text(cash, R.id.tv_amount_money));
		tap(cash, "toSelectBlank");
		BlankActivity banks = Robolectric.buildActivity(BlankActivity.class, nextStarted()).setup().get();
		((WheelView) banks.findViewById(R.id.id_province)).setCurrentItem(5);
		tap(banks, "showChoose");
		// The bank screen's result code and intent are handed to the form, which then shows the
		// chosen bank.
		shadowOf(cash).receiveResult(new Intent(cash, BlankActivity.class), shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
		assertEquals("招商银行", text(cash, R.id.tv_blank));
		type(cash, R.id.ed_card_no, "6222000011112222");
		type(cash, R.id.ed_card_name, "张三");
		tap(cash, "toCashRequest");
		Intent result = nextStarted();
		assertEquals(OptionScucessActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("提现成功", result.getStringExtra("tip"));
		// 300 minus the 100 withdrawn leaves 200 in the server row.
		assertEquals("200", user.get("account").getAsString());
		// The detail row's text names the bank, the card number and the card holder.
		assertTrue(StubServer.data().list("details").stream().anyMatch(d -> d.get("uid").getAsString().equals(user.get("id").getAsString())
				&& d.get("trans_type").getAsString().equals("提现至招商银行 6222000011112222 张三")));
	}

	@Test
	public void refusesAmountsItCannotPayOut() {
		// Each pair is an amount and its toast. No bank is ever picked here, so 60 gets past the
		// amount checks and is refused for the missing bank. 050 and "." are malformed, 400 is
		// over the 300 balance, and 30 is under the minimum.
		String[][] refusals = { { "050", "请输入正确提现金额" }, { ".", "请输入正确提现金额" }, { "400", "余额不足以提现" }, { "30", "提现金额至少￥50" }, { "60", "请选择银行" } };
		for (String[] refusal : refusals) {
			type(cash, R.id.ed_money, refusal[0]);
			tap(cash, "toCashRequest");
			assertEquals(refusal[1], ShadowToast.getTextOfLatestToast());
		}
		// None of the refused requests changed the balance.
		assertEquals("300", user.get("account").getAsString());
	}
}
