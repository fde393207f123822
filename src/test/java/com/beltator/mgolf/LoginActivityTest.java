/*
 * Opens LoginActivity either from the search form's history link or from the tab host's user tab,
 * types credentials, and checks where control goes once the StubServer answers. setUp stores one
 * user whose password is encoded with CryptoUtils, as the app encodes what it sends, so only
 * "secret1" matches. A good login saves the user id on the device and starts the screen that asked
 * for it; a refused one leaves nothing saved and the screen open.
 */
package com.beltator.mgolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.ball.HistoryActivity;
import com.beltator.mgolf.server.StubServer;
import com.beltator.mgolf.usercenter.UserCenterActivity;
import com.beltator.mgolf.util.CryptoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Login from the search form's history link or the user tab: the server checks the password, then the asked-for
 * screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private String uid;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		// Storing the password unencoded would make every login in this class fail, since the
		// server compares encoded values.
		uid = StubServer.data().addUser("13700000001", CryptoUtils.getInstance().encode("secret1")).get("id").getAsString();
	}

	@Test
	public void loginOpensTheHistoryItWasAskedFor() throws Exception {
		LoginActivity login = openLogin();
		enter(login, "13700000001", "secret1");
		Intent next = RootScreens.nextStarted();
		assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());
		// UserApi reads the login the activity saved, so a non-null id here means the sign-in was
		// stored.
		assertEquals(uid, new UserApi(login).getUserId());
		assertTrue(login.isFinishing());
	}

	@Test
	public void refusedLoginStaysSignedOut() throws Exception {
		LoginActivity login = openLogin();
		// The empty password is rejected on the device before any request, so its toast can be
		// checked at once; the wrong password needs the server's answer, hence waitFor below.
		enter(login, "13700000001", "");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		enter(login, "13700000001", "wrong99");
		AppTestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// No id is saved after a refused login.
		assertNull(new UserApi(login).getUserId());
		assertFalse(login.isFinishing());
	}

	@Test
	public void registrationLinkOnAFailingServerClosesTheWait() throws Exception {
		LoginActivity login = openLogin();
		// Every m.php request now gets 500; restore in finally removes that handler so later tests
		// see a working server.
		Runnable restore = AppTestSupport.serverFails();
		try {
			RootScreens.tap(login, login.getString(R.string.root_regist));
			// The wait dialog is up as soon as the tap returns, before the failing request has
			// been answered.
			assertTrue(login.loadingDialog.isShowing());
			AppTestSupport.waitFor(() -> !login.loadingDialog.isShowing());
		} finally {
			restore.run();
		}
	}

	@Test
	public void loginFromUserTabShowsUserCenterThenCustomerTab() throws Exception {
		MainNowActivity tabs = Robolectric.buildActivity(MainNowActivity.class).setup().get();
		// Opening the customer tab first gives the tab host a current tab to come back to after
		// login.
		tabs.findViewById(R.id.layout_cus).performClick();
		tabs.findViewById(R.id.layout_user).performClick();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, RootScreens.nextStarted()).setup().get();
		enter(login, "13700000001", "secret1");
		// After login the tab host itself switches to the user center; the login screen doesn't
		// start it as a new activity.
		AppTestSupport.waitFor(() -> tabs.getLocalActivityManager().getCurrentActivity() instanceof UserCenterActivity);
		tabs.findViewById(R.id.layout_cus).performClick();
		assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof MainCustomerActivity);
	}

	private static LoginActivity openLogin() throws Exception {
		BallPracSearchActivity search = Robolectric.buildActivity(BallPracSearchActivity.class).setup().get();
		// The history link on a signed-out search form starts LoginActivity; its intent carries
		// what the login needs to open the history screen afterwards.
		RootScreens.tap(search, search.getString(R.string.root_history));
		return Robolectric.buildActivity(LoginActivity.class, RootScreens.nextStarted()).setup().get();
	}

	private static void enter(LoginActivity login, String mobile, String password) {
		((EditText) login.findViewById(R.id.ed_username)).setText(mobile);
		((EditText) login.findViewById(R.id.ed_pwd)).setText(password);
		RootScreens.tap(login, login.getString(R.string.root_login));
	}
}
