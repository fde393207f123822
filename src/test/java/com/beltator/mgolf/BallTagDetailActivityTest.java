/*
 * Reaches the course facility page by opening the first Shenzhen course and clicking its detail
 * header, then waits until the phone number loaded from the server is shown. One test taps that
 * number, confirms the dialog and checks the call intent; the other clicks the photo block and
 * checks the gallery gets the course's image string as the detail screen holds it.
 */
package com.beltator.mgolf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The course's facility page from its detail: the server's facts, its photos and a call to the course. */
@RunWith(RobolectricTestRunner.class)
public class BallTagDetailActivityTest {
	/**
	 * Kept so the gallery test can compare against the image field the detail screen already
	 * loaded.
	 */
	private BallInfoActivity course;
	private BallTagDetailActivity detail;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		course = RootScreens.openCourse(0);
		course.findViewById(R.id.head_layout_detail).performClick();
		detail = Robolectric.buildActivity(BallTagDetailActivity.class, RootScreens.nextStarted()).setup().get();
		// Waiting on the phone number keeps both tests from reading the page before its server
		// data is shown.
		AppTestSupport.waitFor(() -> RootScreens.text(detail, R.id.tv_phone).equals("075526000001"));
	}

	@Test
	public void showsTheFactsAndCallsTheCourse() throws Exception {
		assertEquals("杰克·尼克劳斯", RootScreens.text(detail, R.id.tv_desinger));
		RootScreens.tap(detail, "075526000001");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("075526000001", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent call = RootScreens.nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:075526000001", call.getDataString());
	}

	@Test
	public void photosOpenTheGallery() throws Exception {
		((View) detail.findViewById(R.id.imageView1).getParent()).performClick();
		Intent gallery = RootScreens.nextStarted();
		assertEquals(BallImgActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals(course.ballInfo.getBallimag(), gallery.getStringExtra("imgUri"));
	}
}
