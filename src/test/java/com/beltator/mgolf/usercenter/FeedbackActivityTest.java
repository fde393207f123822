/*
 * Drives the feedback screen opened from the settings screen. An empty submit is refused with a
 * toast, and so is a 151-character one. Text within the limit is then sent, and the stored
 * feedback row is checked for the signed-in user's id. All steps run on one activity, so the
 * refusals come before the successful send.
 */
package com.beltator.mgolf.usercenter;

import static com.beltator.mgolf.usercenter.AccountScreens.*;
import static org.junit.Assert.*;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback from the settings screen: up to 150 characters, sent with the user's id. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

	@Test
	public void feedbackIsSentOnlyWhenItFits() throws Exception {
		AppTestSupport.prepare();
		String uid = AppTestSupport.signIn("13800001301", "123456");
		SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
		tap(setUp, "toFeedBack");
		// The feedback screen is built from the intent the settings tap started, so it gets the
		// extras that screen passes.
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, nextStarted()).setup().get();
		feedback.findViewById(R.id.bt_ok).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		// This builds 151 copies of one character, one past the 150 limit, by replacing each nul
		// char of a fresh 151-char array.
		type(feedback, R.id.ed_ball_name, new String(new char[151]).replace('\0', '好'));
		feedback.findViewById(R.id.bt_ok).performClick();
		assertEquals("内容必需在150字之内", ShadowToast.getTextOfLatestToast());

		// Appending the uid makes the content unique to this sign-in, so the row lookup below
		// matches this send.
		type(feedback, R.id.ed_ball_name, "希望增加更多球场" + uid);
		feedback.findViewById(R.id.bt_ok).performClick();
		// The test waits for the screen to finish before it reads the server's feedback row.
		AppTestSupport.waitFor(feedback::isFinishing);
		assertEquals(uid, row("feedback", "content", "希望增加更多球场" + uid).get("uid").getAsString());
	}
}
