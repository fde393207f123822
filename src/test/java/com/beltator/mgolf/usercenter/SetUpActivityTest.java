/*
 * Robolectric tests of the settings screen, each run against the stub server with a fixed user
 * signed in and a fresh SetUpActivity built before it. Each test taps a row by its text or id,
 * then waits for the screen's answer, which may come later from the server: a toast, a dialog,
 * loaded page data or a started intent. The checks then read saved preferences, the intents the
 * screen started or the dialog texts. The update test changes the stub server's app version and
 * puts it back afterwards.
 */
package com.beltator.mgolf.usercenter;

import static com.beltator.mgolf.usercenter.AccountScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.MainNowActivity;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.address.UserInfoPrefs;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Settings: auto-login, log out, the hotline, the help pages, the update check and sharing. */
@RunWith(RobolectricTestRunner.class)
public class SetUpActivityTest {
	/**
	 * Rebuilt in setUp before every test, so no test sees another's screen state.
	 */
	SetUpActivity setUp;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		// Signing in comes before the activity is built, so the screen opens for a signed-in user.
		AppTestSupport.signIn("13800000501", "123456");
		setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
	}

	@Test
	public void autoLoginSwitchIsSaved() {
		// The switch starts checked; one click must turn the saved preference off at once, with no
		// wait.
		assertTrue(setUp.autoLoginCheck.isChecked());
		setUp.autoLoginCheck.performClick();
		assertFalse(new UserInfoPrefs(RuntimeEnvironment.getApplication()).isAutoLogin());
	}

	@Test
	public void logoutForgetsTheUserAndOpensTheTabs() throws Exception {
		// Names are saved first so the test can show that logging out empties them, not just the
		// user id.
		new UserApi(setUp).savePlayBallNames("张三,李四");
		tap(setUp, "loginout");
		// Logout asks for confirmation; only the positive button goes on.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(setUp::isFinishing);
		assertNull(new UserApi(setUp).getUserId());
		assertEquals("", new UserApi(setUp).getPlayBallNames());
		assertEquals(MainNowActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void hotlineDialsThePickedNumber() throws Exception {
		tap(setUp, "tel");
		// Item 1 is the second hotline, so the dialled number must be the second entry of
		// phone_nums.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + setUp.getResources().getStringArray(R.array.phone_nums)[1], call.getDataString());
	}

	@Test
	public void helpPageShowsTheServersText() throws Exception {
		setUp.findViewById(R.id.rela_pay_help).performClick();
		SetUpOptionActivity page = Robolectric.buildActivity(SetUpOptionActivity.class, nextStarted()).setup().get();
		assertEquals("支付帮助", text(page, R.id.tvtitle));
		WebView web = page.findViewById(R.id.webView1);
		// The page text arrives from the server, so wait until the WebView has been given data.
		AppTestSupport.waitFor(() -> shadowOf(web).getLastLoadData() != null);
		assertTrue(shadowOf(web).getLastLoadData().data.contains("支持余额、代金券"));
	}

	@Test
	public void updateIsOfferedOnlyForANewerVersion() throws Exception {
		tap(setUp, "checkUpdate");
		AppTestSupport.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		// With verCode at its usual value the first tap only gets the up-to-date toast; raising it
		// to 2 through reflection makes the server offer a newer build.
		JsonObject version = ReflectionHelpers.<JsonObject>getField(StubServer.data(), "app").getAsJsonObject("version");
		version.addProperty("verCode", "2");
		try {
			tap(setUp, "checkUpdate");
			AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			assertEquals("发现新版本，是否下载更新？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		} finally {
			// Put back in finally, so verCode returns to 1 even when the assertion fails.
			version.addProperty("verCode", "1");
		}
	}

	@Test
	public void shareTellsItsResult() throws Exception {
		tap(setUp, "share");
		// Waits for the exact success text, not just any toast.
		AppTestSupport.waitFor(() -> setUp.getString(R.string.share_sucess).equals(ShadowToast.getTextOfLatestToast()));
	}
}
