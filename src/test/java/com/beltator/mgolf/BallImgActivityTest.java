package com.beltator.mgolf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The course's photos from its detail: each of the server's images is a page, with a page counter. */
@RunWith(RobolectricTestRunner.class)
public class BallImgActivityTest {

	/**
	 * Each step rests on the one before: the detail's photo tap starts the gallery, and the
	 * gallery is built from that started intent so it gets the detail's extras.
	 */
	@Test
	public void pagesThroughTheCoursesPhotos() throws Exception {
		AppTestSupport.prepare();
		BallInfoActivity course = RootScreens.openCourse(0);
		course.findViewById(R.id.ball_img).performClick();
		BallImgActivity gallery = Robolectric.buildActivity(BallImgActivity.class, RootScreens.nextStarted()).setup().get();
		AppTestSupport.waitFor(() -> RootScreens.text(gallery, R.id.tv_count).equals("1/3"));
		assertEquals(3, gallery.imagePager.getAdapter().getCount());
		// Pages are 0-based but the counter is 1-based, so index 2 of 3 pages reads "3/3".
		gallery.imagePager.setCurrentItem(2);
		assertEquals("3/3", RootScreens.text(gallery, R.id.tv_count));
	}
}
