/*
 * Tests the two bindings opened from UpdateUserInfoListActivity: a new mobile number and a user
 * name, each confirmed with a code the server texts. The user field holds the server's row for the
 * signed-in user, so assertions on it see what the server changed. A wrong code must leave the
 * mobile as it was. The right code must update both the server row and what UserApi keeps on the
 * device.
 */
package com.beltator.mgolf.usercenter;

import static com.beltator.mgolf.usercenter.AccountScreens.*;
import static org.junit.Assert.*;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Binding a new mobile number, and a user name, with a code texted to the number. */
@RunWith(RobolectricTestRunner.class)
public class BindMobileActivityTest {
	JsonObject user;
	UpdateUserInfoListActivity hub;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		// user is the row held by StubServer.data(), not a copy, so later reads of it show server
		// updates.
		user = user(AppTestSupport.signIn("13800001001", "123456"));
		hub = Robolectric.buildActivity(UpdateUserInfoListActivity.class).setup().get();
	}

	@Test
	public void newMobileIsBoundOnlyWithItsCode() throws Exception {
		tap(hub, "tobindmobile");
		// The controller is kept so the screen can be destroyed at the end.
		ActivityController<BindMobileActivity> screen = Robolectric.buildActivity(BindMobileActivity.class, nextStarted()).setup();
		BindMobileActivity bind = screen.get();
		assertEquals("13800001001", text(bind, R.id.phone));
		type(bind, R.id.phone, "13900001001");
		bind.codeButton.performClick();
		// Once a code is asked for, the code button stops taking clicks.
		assertFalse(bind.codeButton.isClickable());
		// Waits until a code was sent to the new number and the loading dialog has closed.
		AppTestSupport.waitFor(() -> StubServer.lastCode("13900001001") != null && !bind.loadingDialog.isShowing());
		// wrongCode returns whichever of two codes was not the one last sent.
		type(bind, R.id.code, wrongCode("13900001001"));
		tap(bind, "checkCode");
		AppTestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()) && !bind.loadingDialog.isShowing());
		// After the wrong code the server row still has the old mobile.
		assertEquals("13800001001", user.get("mobile").getAsString());

		type(bind, R.id.code, StubServer.lastCode("13900001001"));
		tap(bind, "checkCode");
		AppTestSupport.waitFor(bind::isFinishing);
		assertEquals("13900001001", user.get("mobile").getAsString());
		assertEquals("13900001001", new UserApi(RuntimeEnvironment.getApplication()).getPhone());
		screen.destroy(); // ends the resend countdown
	}

	@Test
	public void userNameIsBoundWithTheCode() throws Exception {
		tap(hub, "tobindusername");
		BindUNameActivity bind = Robolectric.buildActivity(BindUNameActivity.class, nextStarted()).setup().get();
		assertEquals("13800001001", text(bind, R.id.phone));
		// The phone field is left at the current number, so the code goes to 13800001001.
		tap(bind, "getCode");
		AppTestSupport.waitFor(() -> StubServer.lastCode("13800001001") != null && !bind.loadingDialog.isShowing());
		type(bind, R.id.ed_new_username, "golfer1001");
		type(bind, R.id.code, StubServer.lastCode("13800001001"));
		tap(bind, "checkCode");
		AppTestSupport.waitFor(bind::isFinishing);
		// The right code stores the new user name both in the server row and on the device.
		assertEquals("golfer1001", user.get("username").getAsString());
		assertEquals("golfer1001", new UserApi(RuntimeEnvironment.getApplication()).getUsername());
	}
}
