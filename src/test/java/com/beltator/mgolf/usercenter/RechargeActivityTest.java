/*
 * Checks that RechargeActivity turns a chosen amount into a recharge order and opens OrPayActivity
 * for it. setUp waits for the six amount choices. The first test picks the second preset; the
 * second goes through the empty and invalid cases to a typed amount. assertPayScreenFor checks the
 * pay intent's money, from and type extras and the server order's owner and amount.
 */
package com.beltator.mgolf.usercenter;

import static com.beltator.mgolf.usercenter.AccountScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recharging the balance: the picked or typed amount becomes a recharge order handed to the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
	String uid;
	RechargeActivity recharge;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		uid = AppTestSupport.signIn("13800001201", "123456");
		recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		// There are six choices; the last row holds the other-amount radio used below.
		AppTestSupport.waitFor(() -> recharge.priceList.getChildCount() == 6);
	}

	@Test
	public void pickedAmountBecomesAnOrderToPay() throws Exception {
		// Position 1 is the preset worth 100, as the assertion checks.
		shadowOf(recharge.priceList).performItemClick(1);
		tap(recharge, "shownext");
		assertPayScreenFor("100");
	}

	@Test
	public void otherAmountIsTypedInAfterItsRadio() throws Exception {
		tap(recharge, "shownext");
		assertEquals("请选择要充值的金额", ShadowToast.getTextOfLatestToast());
		// The sixth row's child with id 5 is the other-amount radio, and checking it makes the
		// input field visible.
		recharge.priceList.getChildAt(5).findViewById(5).performClick();
		assertEquals(View.VISIBLE, recharge.priceInput.getVisibility());
		tap(recharge, "shownext");
		// The field is still empty here, so the amount is refused.
		assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
		type(recharge, R.id.ed_otherprice, "88");
		tap(recharge, "shownext");
		assertPayScreenFor("88");
	}

	private void assertPayScreenFor(String money) throws Exception {
		Intent pay = nextStarted();
		assertEquals(OrPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(money + "|RechargeActivity|chongzhi", pay.getStringExtra("money") + "|" + pay.getStringExtra("from") + "|"
				+ pay.getStringExtra("type"));
		// Looking up the order by the sn extra ties the pay screen to the order that was created
		// on the server.
		JsonObject order = StubServer.data().order(pay.getStringExtra("sn"));
		assertEquals(uid + "|" + money, order.get("uid").getAsString() + "|" + order.get("oamount").getAsString());
	}
}
