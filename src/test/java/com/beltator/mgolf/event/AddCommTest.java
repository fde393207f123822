/*
 * Exercises the comment form for an event and for a deal, checking what reaches the stub server's
 * comments. A guest's post on an event gets a login prompt whose confirm starts the login screen
 * and stores nothing. After signing in, the same screen posts, shows a success toast and starts
 * the event detail again. For a deal, a photo goes through camera and crop, a post without stars
 * is refused, and the sent comment carries the star level and an uploaded image address.
 */
package com.beltator.mgolf.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.LoginActivity;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.event.EventEntity;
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

/**
 * Writing a comment: on an event a guest is asked to log in first and a member's comment opens the event
 * again; on a deal the stars are required and the photo taken goes with the comment.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCommTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void guestIsAskedToLogInAndMemberCommentsOnEvent() throws Exception {
		// Event 2's comment form, opened through the same type and proid extras the app uses.
		AddCommActivity comm = open("event", "2");
		((EditText) comm.findViewById(R.id.ed_event_content)).setText("组织得很好");
		// doClick is handed no view; a guest gets the login prompt instead of a post.
		comm.doClick(null);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你还未登录，请先登录！", shadowOf(prompt).getMessage().toString());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The login screen is started only after the main looper runs the work queued by the
		// confirm button.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(), EventdetailTest.next().getComponent().getClassName());
		// The refused post left nothing on the server for event 2.
		assertNull(comment("event", "2"));

		// Signing in after the screen was built is enough: the same activity now posts.
		AppTestSupport.signIn("13800000061", "secret");
		comm.doClick(null);
		AppTestSupport.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("组织得很好", comment("event", "2").get("content").getAsString());
		// After the post the app starts the event detail with event 2 serialized; building that
		// screen checks the intent is enough to open it.
		Intent detail = EventdetailTest.next();
		assertEquals(2, ((EventEntity) detail.getSerializableExtra("event")).getId());
		Robolectric.buildActivity(EventdetailActivity.class, detail).setup();
	}

	@Test
	public void dealCommentNeedsStarsAndSendsThePhoto() throws Exception {
		AppTestSupport.signIn("13800000062", "secret");
		AddCommActivity comm = open("deal", "9001");
		assertEquals("商品评论", ((TextView) comm.findViewById(R.id.tv_title)).getText().toString());
		// The positive button of the chooser is the camera, which starts ACTION_IMAGE_CAPTURE.
		comm.ShowPickDialog(null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent camera = EventdetailTest.next();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera's empty result leads to a crop request; the crop's data extra, a 150 by 150
		// bitmap, becomes the one photo kept.
		shadowOf(comm).receiveResult(camera, Activity.RESULT_OK, new Intent());
		Intent crop = EventdetailTest.next();
		shadowOf(comm).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		assertEquals(1, comm.bitmaps.size());

		((EditText) comm.findViewById(R.id.ed_event_content)).setText("球场草坪不错");
		comm.doClick(null);
		// Text without stars is refused with a toast and nothing is sent.
		assertEquals("请打星评分", ShadowToast.getTextOfLatestToast());
		// Four stars reach the server as the level 4.0.
		comm.ratingBar.setRating(4);
		comm.doClick(null);
		// The screen finishes once the post succeeds, so the stored comment can be read right
		// after.
		AppTestSupport.waitFor(comm::isFinishing);
		JsonObject sent = comment("deal", "9001");
		assertEquals("4.0", sent.get("level").getAsString());
		// The photo is uploaded before the post, and comimg holds the upload address.
		assertTrue(sent.get("comimg").getAsString().startsWith("http://www.app-server.example/upload/"));
	}

	private static AddCommActivity open(String type, String proid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCommActivity.class).putExtra("proid", proid).putExtra("type", type);
		return Robolectric.buildActivity(AddCommActivity.class, intent).setup().get();
	}

	/**
	 * Finds the first stored comment with this reltab and proid, or null when none matches, as in
	 * the guest case.
	 */
	private static JsonObject comment(String reltab, String proid) {
		return StubServer.data().list("comments").stream().filter(c -> c.get("reltab").getAsString().equals(reltab)
				&& c.get("proid").getAsString().equals(proid)).findFirst().orElse(null);
	}
}
