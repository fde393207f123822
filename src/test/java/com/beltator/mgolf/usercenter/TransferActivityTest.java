/*
 * Exercises transferring balance. TransferActivity takes the friend's mobile and amount and opens
 * TransferConfirmActivity. That screen asks for the login password and reports through a result
 * screen's tip and message extras. setUp signs in a user with 200 and adds a friend on the stub
 * server. The tests check a 50 transfer, a malformed amount, a transfer beyond the balance, and a
 * password reset with the texted code, reading balances back from the server rows me and friend.
 */
package com.beltator.mgolf.usercenter;

import static com.beltator.mgolf.usercenter.AccountScreens.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.server.StubServer;
import com.beltator.mgolf.util.CryptoUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Transferring balance to another user after confirming with the login password, and resetting a forgotten one. */
@RunWith(RobolectricTestRunner.class)
public class TransferActivityTest {
	/**
	 * JUnit builds a new instance for each test, and the initializer below raises run once per
	 * instance, so each test gets its own pair of mobiles.
	 */
	static int run;
	/**
	 * With run 1 this gives 13800000911 for mine and 13800000912 for friends.
	 */
	String mine = "138000009" + ++run + "1", friends = "138000009" + run + "2"; // the server finds users by mobile
	JsonObject me, friend;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		me = user(AppTestSupport.signIn(mine, "123456"));
		// A balance of 200 covers 50, leaving 150, but not 500.
		me.addProperty("account", "200");
		friend = StubServer.data().addUser(friends, "x");
	}

	@Test
	public void transferMovesTheMoneyAfterThePassword() throws Exception {
		TransferConfirmActivity confirm = confirm("50");
		assertEquals("￥50", text(confirm, R.id.tv_money));
		type(confirm, R.id.ed_pwd, "654321");
		confirm.findViewById(R.id.btsure).performClick();
		// A wrong password is refused on the confirm screen itself.
		assertEquals("请输入正确密码", ShadowToast.getTextOfLatestToast());
		type(confirm, R.id.ed_pwd, "123456");
		confirm.findViewById(R.id.btsure).performClick();
		Intent result = nextStarted();
		assertEquals("转账成功", result.getStringExtra("tip"));
		// 200 - 50 = 150 for me, and 0 + 50 = 50 for the friend.
		assertEquals("150|50", me.get("account").getAsString() + "|" + friend.get("account").getAsString());
	}

	@Test
	public void refusedTransfersAreReportedAndMoveNothing() throws Exception {
		TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class).setup().get();
		type(transfer, R.id.ed_phone, friends);
		// 05 is refused before any confirm screen opens.
		type(transfer, R.id.ed_money, "05");
		tap(transfer, "TransferConfirm");
		assertEquals("转账金额为非法数据", ShadowToast.getTextOfLatestToast());
		TransferConfirmActivity confirm = confirm("500");
		type(confirm, R.id.ed_pwd, "123456");
		confirm.findViewById(R.id.btsure).performClick();
		Intent result = nextStarted();
		assertEquals("转账失败", result.getStringExtra("tip"));
		// 500 exceeds the 200 balance, so the failure message mentions the short balance and both
		// balances stay at 200 and 0.
		assertTrue(result.getStringExtra("message").contains("余额不足"));
		assertEquals("200|0", me.get("account").getAsString() + "|" + friend.get("account").getAsString());
	}

	@Test
	public void forgottenPasswordIsResetWithTheTextedCode() throws Exception {
		tap(confirm("50"), "toGetPwd");
		ActivityController<GetPwdActivity> screen = Robolectric.buildActivity(GetPwdActivity.class, nextStarted()).setup();
		GetPwdActivity reset = screen.get();
		type(reset, R.id.ed_update_phone, mine);
		reset.findViewById(R.id.bt_get_checknum).performClick();
		// The wait lasts until the server holds a code for this mobile and the progress dialog has
		// closed.
		AppTestSupport.waitFor(() -> StubServer.lastCode(mine) != null && !reset.progressDialog.isShowing());
		type(reset, R.id.ed_npassword, "abcdef");
		// A code other than the texted one is entered first and must be refused; the real code
		// follows.
		type(reset, R.id.ed_update_code, wrongCode(mine));
		tap(reset, "getCheckNumClick");
		AppTestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(reset, R.id.ed_update_code, StubServer.lastCode(mine));
		tap(reset, "getCheckNumClick");
		AppTestSupport.waitFor(() -> "密码已重置".equals(ShadowToast.getTextOfLatestToast()));
		// The server stores the encoded form of the new password.
		assertEquals(CryptoUtils.getInstance().encode("abcdef"), me.get("password").getAsString());
		screen.destroy(); // ends the resend countdown
	}

	/** The confirm screen as the transfer form opens it for friend's mobile and the amount. */
	private TransferConfirmActivity confirm(String money) throws Exception {
		TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class).setup().get();
		type(transfer, R.id.ed_phone, friends);
		type(transfer, R.id.ed_money, money);
		tap(transfer, "TransferConfirm");
		// nextStarted gives the intent TransferActivity started, so the confirm screen gets the
		// mobile and amount from the form.
		return Robolectric.buildActivity(TransferConfirmActivity.class, nextStarted()).setup().get();
	}
}
