/*
 * Builds the home tab against the server's data and checks what its ad pager, event list, update
 * check and hotline start. Each test polls with AppTestSupport.waitFor because ads, events and the
 * version check arrive asynchronously, and RootScreens.nextStarted reads the next started intent.
 * The update test lowers the installed versionCode to 0 so the server's version is newer, then
 * follows the download to the install intent and compares the written file with the served one
 * byte for byte.
 */
package com.beltator.mgolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltator.mgolf.entity.event.EventEntity;
import com.beltator.mgolf.event.EventdetailActivity;
import com.beltator.mgolf.server.StubServer;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The home tab: the server's ads turn and open their screens, events, the update download and the hotline. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void adsOpenTheCourseAndTheEventTheyShow() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The adapter must exist and a page must be attached before getChildAt(0) can be clicked.
		AppTestSupport.waitFor(() -> main.adsPager.getAdapter() != null && main.adsPager.getChildCount() > 0);
		// One page per ad in the server data, so the count tracks the data.
		assertEquals(StubServer.data().list("ads").size(), main.adsPager.getAdapter().getCount());

		// Ad 0 links to a course and ad 2 to an event, so one pager covers both targets.
		main.adsPager.setCurrentItem(0);
		main.adsPager.getChildAt(0).performClick();
		Intent course = RootScreens.nextStarted();
		assertEquals(BallInfoActivity.class.getName(), course.getComponent().getClassName());
		assertEquals("1", course.getStringExtra("ballid"));
		// The course intent names MainActivity as its origin in the from extra.
		assertEquals("MainActivity", course.getStringExtra("from"));

		main.adsPager.setCurrentItem(2);
		main.adsPager.getChildAt(0).performClick();
		Intent event = RootScreens.nextStarted();
		assertEquals(EventdetailActivity.class.getName(), event.getComponent().getClassName());
		assertEquals(1, ((EventEntity) event.getSerializableExtra("event")).getId());
	}

	@Test
	public void eventRowOpensThatEvent() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView events = (ListView) main.findViewById(R.id.lv_event);
		AppTestSupport.waitFor(() -> main.eventAdapter.getCount() > 0);
		EventEntity second = main.eventAdapter.getEvent(1);
		// List position 2 is adapter event 1, one row ahead, which is why the expected event is
		// read with getEvent(1).
		shadowOf(events).performItemClick(2);
		Intent next = RootScreens.nextStarted();
		assertEquals(EventdetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(second.getId(), ((EventEntity) next.getSerializableExtra("event")).getId());
	}

	@Test
	public void olderAppIsOfferedTheServersVersion() throws Exception {
		// Rewrites the installed package's versionCode in Robolectric's package manager; 0 is
		// below any positive server version.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
		Robolectric.buildActivity(MainActivity.class).setup();
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本，是否下载更新？", shadowOf(offer).getMessage().toString());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The offer dialog gives way to a progress dialog; waiting for a different latest dialog
		// catches that swap.
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != offer);
		// Taken before the install intent is awaited, so the progress is read from the dialog that
		// ran the download.
		ProgressBar progress = (ProgressBar) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.progress);
		Intent install = RootScreens.nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The install target is a fixed file path, which the byte comparison then reads directly.
		assertEquals("file:///sdcard/mgolf/mgolf.apk", install.getDataString());
		assertEquals(100, progress.getProgress());
		// The served apk is read by a relative path, so the test must run with the project
		// directory as the working directory.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/mgolf.apk")),
				Files.readAllBytes(Paths.get("/sdcard/mgolf/mgolf.apk")));
	}

	@Test
	public void eachAdShowsForThreeSeconds() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Timing starts at the first turn, not at setup, so the ads' load time is left out.
		AppTestSupport.waitFor(() -> main.adsPager.getCurrentItem() == 1);
		long shown = System.currentTimeMillis();
		AppTestSupport.waitFor(() -> main.adsPager.getCurrentItem() == 2);
		// Three seconds per ad plus slack: a turn under 4.5 s passes, so a doubled interval of six
		// would fail.
		assertTrue(System.currentTimeMillis() - shown < 4500);
	}

	@Test
	public void hotlineCallsTheFirstNumber() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RootScreens.tap(main, main.getString(R.string.root_hotline));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The expected number comes from the phone_nums resource, the first entry being the one
		// the hotline dialog shows.
		String phone = main.getResources().getStringArray(R.array.phone_nums)[0];
		assertEquals(phone, ((TextView) dialog.findViewById(R.id.tv_hotline)).getText().toString());
		dialog.findViewById(R.id.bt_call).performClick();
		Intent call = RootScreens.nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + phone, call.getDataString());
	}
}
