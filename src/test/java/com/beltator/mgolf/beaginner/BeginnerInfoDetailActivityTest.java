/*
 * Tests an article's detail screen against the server's "knowledge" rows. For a video article it
 * checks the inline player against the shadowed VideoView: play and pause, a seek by touch, and
 * the jump to the full screen player. Going back there must start the inline video again at the
 * position it was handed. A plain article hides the player, and an unknown id shows a toast. open
 * builds the screen from a knowid, and content reads the text given to its WebView.
 */
package com.beltator.mgolf.beaginner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.myview.MyVideoViewBuffer;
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

/**
 * An article shows its text and, when it has a video, an inline player that plays and pauses, goes full screen at
 * its position and plays on from there when the full screen player goes back.
 */
@RunWith(RobolectricTestRunner.class)
public class BeginnerInfoDetailActivityTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void videoArticlePlaysInlineAndFullScreen() throws Exception {
		JsonObject article = StubServer.data().list("knowledge").stream().filter(k -> !k.get("video").getAsString().isEmpty())
				.findFirst().get();
		// The controller is kept so the activity can be destroyed at the end of the test.
		ActivityController<BeginnerInfoDetailActivity> controller = open(article.get("id").getAsString());
		BeginnerInfoDetailActivity detail = controller.get();
		// The shadow's duration is set by hand, and the seek bar's max follows it once the screen
		// reads it.
		shadowOf(detail.videoView).setDuration(90000);
		AppTestSupport.waitFor(() -> detail.seekBar.getMax() == 90000);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.relative_video).getVisibility());
		assertEquals(article.get("video").getAsString(), shadowOf(detail.videoView).getVideoURIString());
		assertTrue(content(detail).contains(article.get("content").getAsString()));

		detail.findViewById(R.id.mediacontroller_play_pause).performClick();
		assertTrue(detail.videoView.isPlaying());
		detail.findViewById(R.id.mediacontroller_play_pause).performClick();
		assertFalse(detail.videoView.isPlaying());
		View bar = detail.findViewById(R.id.mediacontroller_seekbar);
		Screen.texts(detail);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// A tap at half the bar's width seeks to about 90000 / 2 = 45000 ms; the 5000 ms
			// tolerance allows for the bar's padding.
			bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() / 2f, 1, 0));
		}
		assertEquals(45000, detail.videoView.getCurrentPosition(), 5000);

		detail.findViewById(R.id.bt_sc_option).performClick();
		Intent full = Screen.next();
		assertEquals(MyVideoViewBuffer.class.getName(), full.getComponent().getClassName());
		assertEquals(article.get("video").getAsString(), full.getStringExtra("path"));
		// The full screen player is handed the current position as its "progress" extra.
		assertEquals(detail.seekBar.getProgress(), full.getIntExtra("progress", -1));
		MyVideoViewBuffer player = Robolectric.buildActivity(MyVideoViewBuffer.class, full).setup().get();
		player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppTestSupport.waitFor(() -> detail.videoView.isPlaying());
		// The inline video must play on exactly from the position it handed over.
		assertEquals(full.getIntExtra("progress", -1), detail.videoView.getCurrentPosition());
		controller.destroy();
	}

	@Test
	public void plainArticleShowsNoPlayerAndMissingOneIsToldOff() throws Exception {
		JsonObject article = StubServer.data().list("knowledge").stream().filter(k -> k.get("video").getAsString().isEmpty())
				.findFirst().get();
		BeginnerInfoDetailActivity detail = open(article.get("id").getAsString()).get();
		// The plain article's detail must be loaded before its content and the hidden player are
		// checked.
		AppTestSupport.waitFor(() -> detail.detail != null);
		assertTrue(content(detail).contains(article.get("content").getAsString()));
		assertEquals(View.GONE, detail.findViewById(R.id.relative_video).getVisibility());

		// No article has this id, so only the toast is checked.
		open("99999");
		AppTestSupport.waitFor(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Builds the detail with an explicit intent carrying knowid and runs it through setup; the
	 * controller is returned so a caller can end its lifecycle.
	 */
	private static ActivityController<BeginnerInfoDetailActivity> open(String knowid) {
		return Robolectric.buildActivity(BeginnerInfoDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				BeginnerInfoDetailActivity.class).putExtra("knowid", knowid)).setup();
	}

	/**
	 * The article text is the data of the last loadData call on the content WebView.
	 */
	private static String content(BeginnerInfoDetailActivity detail) {
		return shadowOf((WebView) detail.findViewById(R.id.web_content)).getLastLoadData().data;
	}
}
