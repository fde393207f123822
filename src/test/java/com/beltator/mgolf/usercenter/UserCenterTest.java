/*
 * Tests the user-center tab inside MainNowActivity. With a signed-in user, it shows the name,
 * balance and voucher total from the server. It then uploads an avatar picked from the gallery and
 * cropped. With no one signed in, building the center starts LoginActivity with from set to
 * usercenter. The avatar results go to the tabs host because the center runs as its embedded
 * child.
 */
package com.beltator.mgolf.usercenter;

import static com.beltator.mgolf.usercenter.AccountScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.LoginActivity;
import com.beltator.mgolf.MainNowActivity;
import com.beltator.mgolf.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** The user-center tab shows the signed-in user's name, balance and vouchers, and uploads a new avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void tabShowsProfileAndUploadsCroppedAvatar() throws Exception {
		JsonObject user = user(AppTestSupport.signIn("13800000101", "123456"));
		user.addProperty("nickname", "老王");
		user.addProperty("account", "120");
		// One voucher of 30 shows as the voucher total 30元.
		add("vouchers", "uid", user.get("id").getAsString(), "money", "30", "end_time", "2999-01-01");
		MainNowActivity tabs = Robolectric.buildActivity(MainNowActivity.class).setup().get();
		tabs.findViewById(R.id.layout_user).performClick();
		// The tab's content is an embedded activity, taken from the host's LocalActivityManager.
		UserCenterActivity center = (UserCenterActivity) tabs.getLocalActivityManager().getCurrentActivity();
		AppTestSupport.waitFor(() -> "120元".equals(text(center, R.id.account)));
		assertEquals("老王", text(center, R.id.name));
		assertEquals("30元", text(center, R.id.rmoney));

		shadowOf(center).setParent(tabs); // as Android's LocalActivityManager does; Robolectric leaves it null
		center.findViewById(R.id.ib).performClick();
		// The dialog's negative button picks the gallery, which the host tabs start with request
		// code 1.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		IntentForResult pick = nextForResult(tabs);
		assertEquals(1, pick.requestCode);
		// The picked image is a content URI, and the host then starts the crop with request code
		// 3.
		shadowOf(tabs).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		IntentForResult crop = nextForResult(tabs);
		assertEquals(3, crop.requestCode);
		shadowOf(tabs).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		// The test waits for the server row's photo to become non-empty.
		AppTestSupport.waitFor(() -> user.get("photo").getAsString().length() > 0);
	}

	@Test
	public void signedOutOpensLogin() throws Exception {
		// No one is signed in for this test, so building the center must start the login screen.
		Robolectric.buildActivity(UserCenterActivity.class).setup();
		Intent next = nextStarted();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("usercenter", next.getStringExtra("from"));
	}
}
