/*
 * Walks through publishing an event and checks what the stub server stores. Step 1 refuses an end
 * time before the start and an introduction under ten characters. It then takes a cover through
 * gallery pick and crop and uploads it, then starts step 2. Step 2 loads six option rows, sends
 * the event with one ticked, and shows a success dialog whose confirm starts the main screen. The
 * stored event has the title, the start time, the chosen option, audit 0 and an uploaded logo.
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
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.MainNowActivity;
import com.beltator.mgolf.R;
import com.beltator.mgolf.server.StubServer;
import com.beltator.mgolf.time.YeMoDaDialog;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Publishing an event: step 1 checks the form and times and uploads the cover, step 2 sends it with the
 * options ticked; the server keeps it for review.
 */
@RunWith(RobolectricTestRunner.class)
public class EventSendTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void publishesAnEventWithCoverAndOptions() throws Exception {
		// signIn returns the user id, used below to find the event this user sent.
		String uid = AppTestSupport.signIn("13800000051", "secret");
		EventSendActivity1 step1 = Robolectric.buildActivity(EventSendActivity1.class).setup().get();
		edit(step1, R.id.ed_eventname, "周末球友赛");
		edit(step1, R.id.ed_address, "深圳湾高尔夫球会");
		edit(step1, R.id.ed_price, "200");
		edit(step1, R.id.ed_num, "30");
		edit(step1, R.id.ed_introduce, "十八洞比杆赛");
		LocalDate day = LocalDate.now().plusDays(2);
		// Start at 17:00 and end at 09:00 on the same day puts the end before the start, so the
		// times are refused.
		time(step1, R.id.tv_btime, day, "17");
		time(step1, R.id.tv_endtime, day, "09");
		step1.sendnext(null);
		assertEquals("请填写正确的开始结束时间", ShadowToast.getTextOfLatestToast());
		// Ending at 09:00 the next day makes the times valid, so the next check is the
		// introduction.
		time(step1, R.id.tv_endtime, day.plusDays(1), "09");
		step1.sendnext(null);
		// The introduction is still the 6-character text, under the 10-character minimum, so
		// nothing is started.
		assertEquals("活动介绍不能少于10字", ShadowToast.getTextOfLatestToast());
		assertNull(EventdetailTest.next());
		edit(step1, R.id.ed_introduce, "十八洞比杆赛，设净杆、总杆奖项");

		step1.findViewById(R.id.myphoto).performClick();
		// The negative button of the chooser picks from the gallery; its content URI then leads to
		// a crop request.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent pick = EventdetailTest.next();
		shadowOf(step1).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = EventdetailTest.next();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap photo = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		shadowOf(step1).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		// The cover upload ends with its own toast, which must arrive before step 2 can be opened.
		AppTestSupport.waitFor(() -> "活动封面上传成功".equals(ShadowToast.getTextOfLatestToast()));
		step1.sendnext(null);
		Intent next = EventdetailTest.next();
		assertEquals(EventSendActivity2.class.getName(), next.getComponent().getClassName());

		EventSendActivity2 step2 = Robolectric.buildActivity(EventSendActivity2.class, next).setup().get();
		ListView list = (ListView) step2.findViewById(R.id.listView1);
		// The option rows load after the screen is built; six child views show them all.
		AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 6);
		// Ticks the row at position 3 before sending.
		shadowOf(list).performItemClick(3);
		step2.sendFinish(null);
		// Sending is done when the result dialog shows and the loading dialog has closed.
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing() && !step2.loadingDialog.isShowing());
		JsonObject sent = StubServer.data().list("events").stream().filter(e -> e.has("uid") && e.get("uid").getAsString().equals(uid))
				.findFirst().get();
		assertEquals("周末球友赛", sent.get("title").getAsString());
		// The start time is stored as the day, a space and the hour with :00, built from the
		// picker's extras.
		assertEquals(day + " 17:00", sent.get("btime").getAsString());
		assertEquals("[\"1\"]", sent.get("options").toString());
		// A new event is stored with audit 0, so it stays out of the list, which shows audit 1
		// only.
		assertEquals(0, sent.get("audit").getAsInt());
		assertTrue(sent.get("logo").getAsString().startsWith("http://www.app-server.example/upload/"));
		// Confirming the result dialog starts the main screen once the looper runs.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainNowActivity.class.getName(), EventdetailTest.next().getComponent().getClassName());
	}

	private static void edit(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Taps a time field and hands back the day and hour that the date picker gives. */
	private static void time(EventSendActivity1 step1, int id, LocalDate day, String hour) {
		// The time field starts the date picker for a result.
		step1.findViewById(id).performClick();
		Intent picker = EventdetailTest.next();
		assertEquals(YeMoDaDialog.class.getName(), picker.getComponent().getClassName());
		// Hands back result code 14 with the picker's own index extra, so the value lands in the
		// field that asked; month and day are zero-padded to two digits.
		shadowOf(step1).receiveResult(picker, 14, new Intent().putExtra("type", 1).putExtra("index", picker.getIntExtra("index", 0))
				.putExtra("year", String.valueOf(day.getYear())).putExtra("mon", String.format("%02d", day.getMonthValue()))
				.putExtra("day", String.format("%02d", day.getDayOfMonth())).putExtra("hour", hour).putExtra("min", "00"));
	}
}
