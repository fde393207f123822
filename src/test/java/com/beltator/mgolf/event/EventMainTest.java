/*
 * Checks the event list against the stub server. Only approved events appear, the first row is the
 * newest, a tapped row starts the detail with that event, and publishing sends a guest to login
 * and a member to the first publish step. The paging test adds twelve copies of an event, loads
 * the second page, gets the no-more toast on a further pull and reloads page one on a pull down.
 * The pull helpers are shared with other event tests; next here reads the started activity without
 * waiting.
 */
package com.beltator.mgolf.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.LoginActivity;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.event.EventEntity;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The event list: the server's events newest first, a tap opens its detail, publishing asks a guest to log in;
 * pulling up loads the last page once, pulling down starts again at page 1.
 */
@RunWith(RobolectricTestRunner.class)
public class EventMainTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void listsEventsAndOpensDetailOrPublish() throws Exception {
		EventMainActivity main = Robolectric.buildActivity(EventMainActivity.class, new Intent()).setup().get();
		ListView list = (ListView) main.findViewById(R.id.content_view);
		// Only events with audit equal to 1 are listed, so the expected row count is taken from
		// the stub data rather than its size.
		long listed = StubServer.data().list("events").stream().filter(e -> e.get("audit").getAsInt() == 1).count();
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == listed);
		assertEquals("深圳湾月例赛", ((EventEntity) list.getAdapter().getItem(0)).getTitle());

		// The second row is the event whose detail must be started.
		shadowOf(list).performItemClick(1);
		Intent detail = next();
		assertEquals(EventdetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("新手体验日", ((EventEntity) detail.getSerializableExtra("event")).getTitle());

		// For a guest, publishing starts the login screen with from set to EventMainActivity.
		main.sendEvnet1(null);
		Intent login = next();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("EventMainActivity", login.getStringExtra("from"));
		AppTestSupport.signIn("13800000011", "secret");
		main.sendEvnet1(null);
		// After signing in, the same call starts the first publish step instead.
		assertEquals(EventSendActivity1.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void pullUpLoadsTheLastPageOnceAndPullDownStartsAgain() throws Exception {
		List<JsonObject> events = StubServer.data().list("events");
		for (int i = 0; i < 12; i++) {
			// Copies of the third stub event, each with its id removed, fill the server past one
			// page.
			JsonObject e = events.get(2).deepCopy();
			e.remove("id");
			StubServer.data().add("events", e);
		}
		try {
			EventMainActivity main = Robolectric.buildActivity(EventMainActivity.class, new Intent()).setup().get();
			ListView list = (ListView) main.findViewById(R.id.content_view);
			AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 10);
			pull(main, -600);
			// The second page brings the list to 15, every listed event.
			AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 15);
			pull(main, -600);
			assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
			assertEquals(15, list.getAdapter().getCount());
			pull(main, 600);
			AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 10);
		} finally {
			// Drops the added copies even when an assertion fails, leaving the first three events
			// for the tests that follow.
			events.subList(3, events.size()).clear();
		}
	}

	/** A finger drag over a screen's pull layout, up (dy < 0) at its list's end or down at its top. */
	public static void pull(Activity main, float dy) throws Exception {
		// Delegates with the activity's decor view, so the list and pull layout are looked up
		// under the whole window.
		pull(main.getWindow().getDecorView(), dy);
	}

	public static void pull(View root, float dy) throws Exception {
		ListView list = (ListView) root.findViewById(R.id.content_view);
		// Moves the list to its last row for an upward pull or its first row for a downward one,
		// since the pull layout acts at the list's end or top.
		list.setSelection(dy < 0 ? list.getCount() - 1 : 0);
		// Lets one second pass on the main looper before the gesture.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View layout = root.findViewById(R.id.refresh_view);
		long t = SystemClock.uptimeMillis();
		// Starts 10 pixels from the bottom edge for an upward drag and 10 from the top for a
		// downward one, so the drag stays inside the layout.
		float y = dy < 0 ? layout.getHeight() - 10 : 10;
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		// Ten move events spread the drag evenly, ending at y + dy.
		for (int i = 1; i <= 10; i++) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y + dy * i / 10, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, y + dy, 0));
		AppTestSupport.waitFor(() -> true);
	}

	/**
	 * Returns null when no activity was started since the last read.
	 */
	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
