/*
 * Covers UpdateUserInfoListActivity and the screens it opens. It takes a camera photo through the
 * crop step to an upload, edits nickname, sex, birthday and ballage, and changes the password.
 * setUp signs in the same user for every test, and each test checks that user's server row
 * afterwards. Results from the camera, crop and date screens are fed back by hand with
 * receiveResult.
 */
package com.beltator.mgolf.usercenter;

import static com.beltator.mgolf.usercenter.AccountScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RadioButton;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.CryptoUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The account-settings hub uploads a photo; its entries edit the profile and change the password. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserInfoListTest {
	JsonObject user;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		user = user(AppTestSupport.signIn("13800000201", "123456"));
	}

	@Test
	public void cameraPhotoIsCroppedAndUploaded() throws Exception {
		UpdateUserInfoListActivity hub = Robolectric.buildActivity(UpdateUserInfoListActivity.class).setup().get();
		tap(hub, "toupphto");
		// The photo dialog's positive button picks the camera, which is started with request code
		// 2.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		IntentForResult camera = nextForResult(hub);
		assertEquals(2, camera.requestCode);
		// The camera returns no data, and the hub then starts the crop with request code 3.
		shadowOf(hub).receiveResult(camera.intent, Activity.RESULT_OK, null);
		IntentForResult crop = nextForResult(hub);
		assertEquals(3, crop.requestCode);
		// The crop answers with a 150x150 bitmap in the data extra, which the hub uploads.
		shadowOf(hub).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		AppTestSupport.waitFor(() -> "相片上传成功".equals(ShadowToast.getTextOfLatestToast()));
		// A non-empty photo on the server row shows the upload reached it.
		assertTrue(user.get("photo").getAsString().length() > 0);
	}

	@Test
	public void profileIsShownEditedAndSaved() throws Exception {
		// These server values are what the edit screen must show: sex "1" as the man radio
		// checked.
		user.addProperty("nickname", "小李");
		user.addProperty("sex", "1");
		user.addProperty("ballage", "5");
		UpdateUserInfoListActivity hub = Robolectric.buildActivity(UpdateUserInfoListActivity.class).setup().get();
		tap(hub, "toupdatemyinfo");
		UpdateMyInfoActivity edit = Robolectric.buildActivity(UpdateMyInfoActivity.class, nextStarted()).setup().get();
		AppTestSupport.waitFor(() -> "小李".equals(text(edit, R.id.ednickname)));
		assertTrue(((RadioButton) edit.findViewById(R.id.rdman)).isChecked());
		assertEquals("5", text(edit, R.id.edballage));

		tap(edit, "showDate");
		// The date screen's answer comes back with result code 10 and the date in its date extra.
		shadowOf(edit).receiveResult(nextForResult(edit).intent, 10, new Intent().putExtra("date", "1990-05-01"));
		// 101 is over the 1-100 range, so saving is refused.
		type(edit, R.id.edballage, "101");
		tap(edit, "saveUpdate");
		assertEquals("球龄在1-100之间", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.edballage, "12");
		type(edit, R.id.ednickname, "李四");
		((RadioButton) edit.findViewById(R.id.rdwoman)).performClick();
		tap(edit, "saveUpdate");
		AppTestSupport.waitFor(edit::isFinishing);
		// Sex reads "0" after the woman radio is picked, and the birthday comes from the date
		// screen's answer.
		assertEquals("李四|0|1990-05-01|12", user.get("nickname").getAsString() + "|" + user.get("sex").getAsString() + "|"
				+ user.get("birthday").getAsString() + "|" + user.get("ballage").getAsString());
	}

	@Test
	public void passwordChangesOnlyWithTheRightOldOne() throws Exception {
		UpdateUserInfoListActivity hub = Robolectric.buildActivity(UpdateUserInfoListActivity.class).setup().get();
		tap(hub, "toupdatepwd");
		UpdatePwdActivity pwd = Robolectric.buildActivity(UpdatePwdActivity.class, nextStarted()).setup().get();
		type(pwd, R.id.ed_old_pwd, "123456");
		// Five characters is under the 6-12 range, which is refused at once.
		type(pwd, R.id.ed_new_pwd, "12345");
		tap(pwd, "update");
		assertEquals("新密码在6至12位之间", ShadowToast.getTextOfLatestToast());
		// A wrong old password is refused only after an asynchronous check, and the screen stays
		// open.
		type(pwd, R.id.ed_old_pwd, "000000");
		type(pwd, R.id.ed_new_pwd, "654321");
		tap(pwd, "update");
		AppTestSupport.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pwd.isFinishing());

		// Only the old password changes here; 654321 is still in the new-password field.
		type(pwd, R.id.ed_old_pwd, "123456");
		tap(pwd, "update");
		AppTestSupport.waitFor(pwd::isFinishing);
		String encoded = CryptoUtils.getInstance().encode("654321");
		assertEquals(encoded, user.get("password").getAsString());
		// The encoded new password is checked both on the server row and in the device's stored
		// copy read through UserApi.
		assertEquals(encoded, new UserApi(RuntimeEnvironment.getApplication()).getPwd());
	}
}
