/*
 * Starts the full-screen player with a position of 42000 and a video path, then sends back. It
 * checks that the screen finishes and that the first broadcast the app sent carries the action
 * MyVideoViewBuffer and the same position.
 */
package com.beltator.mgolf.myview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen player of an article's video hands its position back to the small player on back. */
@RunWith(RobolectricTestRunner.class)
public class MyVideoViewBufferTest {

	@Test
	public void backReturnsThePositionToTheSmallPlayer() throws Exception {
		MyVideoViewBuffer player = Robolectric.buildActivity(MyVideoViewBuffer.class, new Intent(RuntimeEnvironment
				.getApplication(), MyVideoViewBuffer.class).putExtra("progress", 42000)
				.putExtra("path", "http://www.app-server.example/upload/swing.mp4")).setup().get();
		// Back goes straight to onKeyDown, so only the activity's own key handling runs.
		player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(player.isFinishing());
		// Index 0 requires the position broadcast to be the first one sent since the test started.
		Intent back = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("MyVideoViewBuffer", back.getAction());
		assertEquals(42000, back.getIntExtra("progress", 0));
	}
}
