/*
 * Builds the registration screen from an explicit intent and drives it by filling the phone and
 * password boxes and clicking register. The register test waits for the success dialog, confirms
 * it, checks the main screen starts, then finds the new user's id in StubServer's users list by
 * mobile number and expects UserApi to hold the same id. The agreement test follows the agreement
 * label into HtmlActivity and checks the URL its web view loaded.
 */
package com.beltator.mgolf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.html.HtmlActivity;
import com.beltator.mgolf.server.StubServer;
import com.beltator.mgolf.util.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Registration without a code (the server's other registration type), and its agreement page. */
@RunWith(RobolectricTestRunner.class)
public class RegistActivity2Test {
	private RegistActivity2 regist;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		regist = Robolectric.buildActivity(RegistActivity2.class,
				new Intent(RuntimeEnvironment.getApplication(), RegistActivity2.class)).setup().get();
	}

	@Test
	public void registeredUserIsSignedIn() throws Exception {
		((EditText) regist.findViewById(R.id.ed_reg_phone)).setText("13700000021");
		((EditText) regist.findViewById(R.id.ed_pwd)).setText("secret2");
		regist.findViewById(R.id.bt_regist).performClick();
		// Registration goes to the server asynchronously, so the test waits for the dialog before
		// reading it.
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("注册成功，欢迎使用", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(MainNowActivity.class.getName(), RootScreens.nextStarted().getComponent().getClassName());
		// The id is looked up rather than fixed in the test, since the server assigns it on
		// registration; findFirst().get() fails the test if no user has this mobile.
		String uid = StubServer.data().list("users").stream().filter(u -> u.get("mobile").getAsString().equals("13700000021"))
				.findFirst().get().get("id").getAsString();
		// A new UserApi on the same context reads the stored id, so the sign-in must have been
		// saved, not just held by the screen.
		assertEquals(uid, new UserApi(regist).getUserId());
	}

	@Test
	public void agreementLinkShowsTheAgreement() throws Exception {
		RootScreens.tap(regist, regist.getString(R.string.root_agreement));
		HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, RootScreens.nextStarted()).setup().get();
		assertEquals("注册协议", RootScreens.text(page, R.id.tvtitle));
		// The shadow records the URL passed to loadUrl, so the page must load the agreement by its
		// configured URL.
		assertEquals(AppConfig.REGIST_AGREEMENT_URL, shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
	}
}
