/*
 * Opens EventdetailActivity the way the event list does, with an EventEntity built from the
 * StubServer's events, then waits for the join button's label, which the activity sets after
 * loading. A signed-in user joins through a confirm dialog and the server keeps one participant
 * row; a second join is refused with a toast; sharing and the participants list follow. A guest is
 * sent to LoginActivity with extras naming this screen and event. An expired event shows a closed
 * label and starts nothing.
 */
package com.beltator.mgolf.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.LoginActivity;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.event.EventEntity;
import com.beltator.mgolf.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The event detail: joining an event without a form once, sharing it, its participants;
 * a guest is sent to log in, an expired event can't be joined.
 */
@RunWith(RobolectricTestRunner.class)
public class EventdetailTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void joinsOnceSharesAndListsParticipants() throws Exception {
		String uid = AppTestSupport.signIn("13800000021", "secret");
		// Event 2, with the submit flag 1 from the list row, is joined without a form.
		EventdetailActivity detail = open(2, 1);
		Button join = (Button) detail.findViewById(R.id.bt_event);
		// The label comes from the loaded detail, so the button is only clicked once the label is
		// set.
		AppTestSupport.waitFor(() -> "我要参加".equals(join.getText().toString()));

		join.performClick();
		// The join asks for confirmation first; the positive button sends the request.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("报名成功"));
		// Exactly one participant row for this user and event after the first join.
		assertEquals(1, StubServer.data().list("persons").stream()
				.filter(p -> p.get("eventid").getAsString().equals("2") && p.get("uid").getAsString().equals(uid)).count());
		// A repeated join still confirms but the server's answer becomes the already-joined toast.
		join.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> "您已报名此活动".equals(ShadowToast.getTextOfLatestToast()));

		detail.findViewById(R.id.bt_share).performClick();
		AppTestSupport.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		detail.joinEventList(null);
		// next() reads starts from the application, so it sees screens the detail started.
		Intent persons = next();
		assertEquals(EventJoinPersonsListActivity.class.getName(), persons.getComponent().getClassName());
		assertEquals("2", persons.getStringExtra("eventid"));
	}

	@Test
	public void guestLogsInAndExpiredEventStaysClosed() throws Exception {
		EventdetailActivity detail = open(1, 1);
		Button join = (Button) detail.findViewById(R.id.bt_event);
		// A guest sees a different label on the same button.
		AppTestSupport.waitFor(() -> "我要报名".equals(join.getText().toString()));
		join.performClick();
		Intent login = next();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// from and proid let the login return to this event.
		assertEquals("EventdetailActivity", login.getStringExtra("from"));
		assertEquals("1", login.getStringExtra("proid"));
		detail.joinEventList(null);
		assertEquals("1", next().getStringExtra("proid"));

		EventdetailActivity expired = open(3, 0);
		Button closed = (Button) expired.findViewById(R.id.bt_event);
		// The expired label brings no change to wait on, so the test waits for the loading dialog
		// to close instead.
		AppTestSupport.waitFor(() -> !expired.loadingDialog.isShowing());
		assertEquals("活动已过期", closed.getText().toString());
		closed.performClick();
		assertEquals("活动已过期", ShadowToast.getTextOfLatestToast());
		// Tapping a closed event only toasts and starts nothing.
		assertEquals(null, next());
	}

	/** The detail as the list opens it, with the list's row of the event. */
	static EventdetailActivity open(int id, int submit) {
		EventEntity event = new EventEntity();
		event.setId(id);
		event.setSubmit(submit);
		// Events are looked up by id - 1: event 1 is the first element of the server's events
		// list.
		event.setTitle(StubServer.data().list("events").get(id - 1).get("title").getAsString());
		event.setLogo(StubServer.data().list("events").get(id - 1).get("logo").getAsString());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventdetailActivity.class).putExtra("event", event);
		return Robolectric.buildActivity(EventdetailActivity.class, intent).setup().get();
	}

	static Intent next() {
		// Uses the application's shadow so any activity's starts are seen, draining one per call,
		// null when none.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
