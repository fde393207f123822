package com.beltator.mgolf;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.beltator.mgolf.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The course's photos from its detail: each of the server's images is a page, with a page counter. */
@RunWith(RobolectricTestRunner.class)
public class BallImgActivityTest {

	@Test
	public void pagesThroughTheCoursesPhotos() throws Exception {
		AppTestSupport.prepare();
		BallInfoActivity course = RootScreens.openCourse(0);
		course.findViewById(R.id.ball_img).performClick();
		BallImgActivity gallery = Robolectric.buildActivity(BallImgActivity.class, RootScreens.nextStarted()).setup().get();
		AppTestSupport.waitFor(() -> RootScreens.text(gallery, R.id.tv_count).equals("1/3"));
		assertEquals(3, gallery.imagePager.getAdapter().getCount());
		gallery.imagePager.setCurrentItem(2);
		assertEquals("3/3", RootScreens.text(gallery, R.id.tv_count));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // no photo file on the device: each one comes from the server
	public void leavingBeforeThePhotosLoadCloses() throws Exception {
		AppTestSupport.prepare();
		RootScreens.openCourse(0).findViewById(R.id.ball_img).performClick();
		Intent gallery = RootScreens.nextStarted();
		synchronized (StubServer.data()) { // the server answers nothing until the gallery is left
			Robolectric.buildActivity(BallImgActivity.class, gallery).setup().pause().stop().destroy();
		}
	}
}
