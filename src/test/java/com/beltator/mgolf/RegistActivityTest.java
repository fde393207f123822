/*
 * Opens registration from a LoginActivity started with from "other", asks the StubServer for a
 * texted code, fills the form and follows what the server answers. A good code creates the user
 * and shows a success dialog whose button signs in and starts MainNowActivity; a changed password
 * then makes that sign-in fail; a wrong code creates nobody; a recommender's mobile gives both
 * users a voucher. requestCode waits until the server has recorded a code for the phone, and fill
 * sends that code, so the two must run in that order. setUp builds a fresh login and form for each
 * test.
 */
package com.beltator.mgolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration with a texted code, reached from the login's link: the new user is signed in on the tab screen. */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {
	private LoginActivity login;
	private RegistActivity regist;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		// The "from" value decides where the login goes after success; "other" starts the
		// registration flow from a plain login.
		login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("from", "other")).setup().get();
		RootScreens.tap(login, login.getString(R.string.root_regist));
		regist = Robolectric.buildActivity(RegistActivity.class, RootScreens.nextStarted()).setup().get();
	}

	@Test
	public void codeCheckedUserRegisteredAndSignedIn() throws Exception {
		String code = requestCode("13700000011");
		fill(code, "secret1", "");
		// The success dialog appears only after the server has answered, and another alert may be
		// the latest meanwhile, hence both the null check and the message match.
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "注册成功，欢迎使用".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(MainNowActivity.class.getName(), RootScreens.nextStarted().getComponent().getClassName());
		JsonObject user = user("13700000011");
		assertEquals(user.get("id").getAsString(), new UserApi(regist).getUserId());
		// A finished registration also closes the login screen that started it.
		assertTrue(login.isFinishing());
	}

	@Test
	public void aLoginRefusedAfterRegistrationSaysWhy() throws Exception {
		String code = requestCode("13700000014");
		fill(code, "secret1", "");
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "注册成功，欢迎使用".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		// The success dialog's button signs in with the typed password; changing the stored one in
		// between makes that sign-in fail, so the app shows its wrong-credentials toast instead of
		// the tab screen.
		user("13700000014").addProperty("password", "changed");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void wrongCodeIsRefusedAndARecommenderSharesTheRedPack() throws Exception {
		// The recommender must exist on the server for the voucher to be shared with it.
		String friend = AppTestSupport.signIn("13700000012", "friend1");
		String code = requestCode("13700000013");
		// Adding a digit makes the code differ from the texted one; the server refuses it and
		// creates no user.
		fill(code + "9", "secret1", "");
		AppTestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(user("13700000013"));

		// The same code still works after a wrong try, now with the recommender's mobile.
		fill(code, "secret1", "13700000012");
		// The bonus dialog is recognised by its tv_myprice view, since other dialogs may be the
		// latest one while the request runs.
		AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_myprice) != null);
		Dialog pack = ShadowDialog.getLatestDialog();
		assertEquals("10元", ((TextView) pack.findViewById(R.id.tv_myprice)).getText().toString());
		String uid = user("13700000013").get("id").getAsString();
		// Exactly one voucher each for the new user and the recommender.
		assertEquals(1, StubServer.data().list("vouchers").stream().filter(v -> v.get("uid").getAsString().equals(uid)).count());
		assertEquals(1, StubServer.data().list("vouchers").stream().filter(v -> v.get("uid").getAsString().equals(friend)).count());
	}

	private String requestCode(String phone) throws Exception {
		((EditText) regist.findViewById(R.id.ed_reg_phone)).setText(phone);
		regist.findViewById(R.id.getcode).performClick();
		// The code request runs off the main thread, so the code shows up on the server only after
		// some looper turns.
		AppTestSupport.waitFor(() -> StubServer.lastCode(phone) != null);
		return StubServer.lastCode(phone);
	}

	private void fill(String code, String password, String recommend) {
		((EditText) regist.findViewById(R.id.ed_reg_code)).setText(code);
		((EditText) regist.findViewById(R.id.ed_pwd)).setText(password);
		((EditText) regist.findViewById(R.id.ed_recommend)).setText(recommend);
		regist.findViewById(R.id.bt_regist).performClick();
	}

	private static JsonObject user(String mobile) {
		// Returns null when no user has that mobile, which the wrong-code check relies on.
		return StubServer.data().list("users").stream().filter(u -> u.get("mobile").getAsString().equals(mobile))
				.findFirst().orElse(null);
	}
}
