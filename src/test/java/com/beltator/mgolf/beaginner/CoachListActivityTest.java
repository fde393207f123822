/*
 * Checks the coach screens against the stub server's data. The list opened for a college or a
 * range must show exactly the coaches whose matching field equals the given id, and a tapped row
 * starts the coach detail with that coach's id. The detail accepts a like only from a signed-in
 * user, and only once, and its contact dialog places a call to the coach's mobile. The paging test
 * grows the stub data past one page of ten, loads the rest, survives a stop and restart, and
 * expects a further pull to add nothing. The helpers build each activity through Robolectric with
 * the extras the app passes.
 */
package com.beltator.mgolf.beaginner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The coaches of a college or of a range, page by page; a coach's detail takes one like per user and calls the coach.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachListActivityTest {

	@Before
	public void setUp() throws Exception {
		// Runs before each test; the assertions below compare the screens with StubServer.data(),
		// so they rely on the state prepare leaves there.
		AppTestSupport.prepare();
	}

	@Test
	public void listsTheCoachesOfACollegeOrARangeAndOpensOne() throws Exception {
		CoachListActivity college = open("collegeid", "1").get();
		// The list fills from a load that finishes later, so the test waits for the first rows;
		// both sides are sorted, so the server's order does not matter for the college.
		AppTestSupport.waitFor(() -> !college.coachList.isEmpty());
		assertEquals(names("collegeid", "1"), college.coachList.stream().map(c -> c.getUsername()).sorted().collect(Collectors.joining(",")));
		((ListView) college.findViewById(R.id.content_view)).performItemClick(null, 1, 0);
		// Screen.next waits until the app has started an activity and takes that intent, so each
		// call sees the next start.
		Intent next = Screen.next();
		assertEquals(CoachInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(college.coachList.get(1).getCoachid(), next.getStringExtra("coachid"));

		CoachListActivity range = open("pracid", "3").get();
		AppTestSupport.waitFor(() -> !range.coachList.isEmpty());
		// Here the usernames are joined in the list's own order, unsorted, so the range list must
		// arrive in the sorted order that names() builds.
		assertEquals(names("rangeid", "3"), range.coachList.stream().map(c -> c.getUsername()).collect(Collectors.joining(",")));
	}

	@Test
	public void coachTakesOneLikePerSignedInUserAndIsCalled() throws Exception {
		// coach is the stub server's own record, so a like the server counts shows up in
		// coach.get("praise") without reloading it.
		JsonObject coach = StubServer.data().list("coaches").get(1);
		int praise = coach.get("praise").getAsInt();
		CoachInfoActivity signedOut = coach(coach);
		assertEquals(coach.get("username").getAsString(), ((TextView) signedOut.findViewById(R.id.tv_name)).getText().toString());
		// A like tapped while signed out changes neither the count nor the button, as the later
		// checks of praise + 1 and of signedOut's clickable button show.
		signedOut.findViewById(R.id.layout_like).performClick();

		// The phone number is built from the user count, for example 1390000 followed by 1003 when
		// there are 3 users.
		AppTestSupport.signIn("1390000" + (1000 + StubServer.data().list("users").size()), "swing");
		CoachInfoActivity signedIn = coach(coach);
		signedIn.findViewById(R.id.layout_like).performClick();
		// The like button turning unclickable is the sign that the like went through.
		AppTestSupport.waitFor(() -> !signedIn.likeButton.isClickable());
		assertEquals(praise + 1, coach.get("praise").getAsInt());
		assertEquals(praise + 1 + "", signedIn.likeNumView.getText().toString());
		// A fresh detail screen for the same coach, built after the like, also starts with the
		// button disabled, so the one-like rule is not held only in the first screen's state.
		assertFalse(coach(coach).likeButton.isClickable());
		assertTrue(signedOut.likeButton.isClickable());

		// Taps the view whose text is the contact label; the app answers with a dialog, read back
		// as the latest dialog.
		Screen.tap(signedIn.getWindow().getDecorView(), "联系教练");
		Dialog contact = ShadowDialog.getLatestDialog();
		assertEquals(coach.get("mobile").getAsString(), ((TextView) contact.findViewById(R.id.tv_mobile)).getText().toString());
		// The call button starts an ACTION_CALL intent whose data is tel: followed by the mobile
		// shown in the dialog.
		contact.findViewById(R.id.bt_call).performClick();
		Intent call = Screen.next();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + coach.get("mobile").getAsString(), call.getDataString());
	}

	@Test
	public void pagingStopsAtTheLastPageAndAReturnKeepsTheList() throws Exception {
		// Tops the coach list up to 13 entries, adding nothing if it already has that many, so the
		// list needs a second page after the first ten.
		for (int i = StubServer.data().list("coaches").size(); i < 13; i++) {
			JsonObject coach = new JsonObject();
			coach.addProperty("username", "远方教练" + i);
			StubServer.data().add("coaches", coach);
		}
		int all = StubServer.data().list("coaches").size();
		// The controller is kept so that the activity's lifecycle can be driven later in the test.
		ActivityController<CoachListActivity> controller = Robolectric.buildActivity(CoachListActivity.class, new Intent()).setup();
		CoachListActivity list = controller.get();
		AppTestSupport.waitFor(() -> list.coachList.size() == 10);
		((ListView) list.findViewById(R.id.content_view)).setSelection(9);
		Screen.texts(list);
		Screen.drag(list.findViewById(R.id.refresh_view), -400);
		AppTestSupport.waitFor(() -> list.coachList.size() == all);
		// Stops and restarts the activity as when a person comes back to it; the list must keep
		// all its rows, and the next pull goes on from the last page.
		controller.pause().stop().restart().start().resume();
		((ListView) list.findViewById(R.id.content_view)).setSelection(all - 1);
		Screen.texts(list);
		Screen.drag(list.findViewById(R.id.refresh_view), -400);
		// This toast is waited for rather than read at once, since the failed load may report
		// after the drag returns.
		AppTestSupport.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(all, list.coachList.size());
	}

	/**
	 * Opens the list as the app does, with one extra naming the owner field (collegeid or pracid)
	 * and its id as a string.
	 */
	private static ActivityController<CoachListActivity> open(String key, String id) {
		return Robolectric.buildActivity(CoachListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CoachListActivity.class).putExtra(key, id)).setup();
	}

	/**
	 * Builds the detail for the coach's id, waits until coachInfo has loaded, and lays the screen
	 * out through Screen.texts so that clicks and Screen.tap find sized, shown views.
	 */
	private static CoachInfoActivity coach(JsonObject coach) throws Exception {
		CoachInfoActivity info = Robolectric.buildActivity(CoachInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				CoachInfoActivity.class).putExtra("coachid", coach.get("id").getAsString())).setup().get();
		AppTestSupport.waitFor(() -> info.coachInfo != null);
		Screen.texts(info);
		return info;
	}

	/**
	 * Expected usernames: the stub coaches whose key field equals id as a string, sorted and
	 * comma-joined; coaches lacking the field are skipped.
	 */
	private static String names(String key, String id) {
		return StubServer.data().list("coaches").stream().filter(c -> c.has(key) && c.get(key).getAsString().equals(id))
				.map(c -> c.get("username").getAsString()).sorted().collect(Collectors.joining(","));
	}
}
