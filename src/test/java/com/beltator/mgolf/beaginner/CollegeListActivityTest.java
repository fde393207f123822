/*
 * Checks the college screens against the stub server. With a saved latitude and longitude, the
 * list must show the first stub college above the second, and a tap opens that college's detail.
 * The detail's picture opens the image viewer with the picture's URI, and its coach-count row
 * opens the coach list for the college. The paging test grows the stub data to at least 13
 * colleges and pulls up to load the rest. It then pulls again to get the no-more toast, and
 * finally pulls down at the top, expecting the list back to ten rows.
 */
package com.beltator.mgolf.beaginner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.BallImgActivity;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.CityPrefs;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The colleges, nearest first and page by page, each with its detail, its pictures and its coach team.
 */
@RunWith(RobolectricTestRunner.class)
public class CollegeListActivityTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		// The nearest-first order checked below is measured from this saved position, so it is
		// stored before any activity is built.
		CityPrefs prefs = new CityPrefs(RuntimeEnvironment.getApplication());
		prefs.setLatitude("22.551731");
		prefs.setLongitude("114.055593");
	}

	@Test
	public void nearestCollegeOpensWithItsPicturesAndCoaches() throws Exception {
		CollegeListActivity list = Robolectric.buildActivity(CollegeListActivity.class, new Intent()).setup().get();
		AppTestSupport.waitFor(() -> !list.collegeList.isEmpty());
		JsonObject college = StubServer.data().list("colleges").get(0);
		// Screen.texts joins the shown texts top to bottom, so comparing indexOf on that string
		// tells which college is drawn higher.
		String shown = Screen.texts(list), farther = StubServer.data().list("colleges").get(1).get("name").getAsString();
		assertTrue(shown.indexOf(college.get("name").getAsString()) < shown.indexOf(farther));
		((ListView) list.findViewById(R.id.content_view)).performItemClick(null, 0, 0);
		Intent next = Screen.next();
		assertEquals(college.get("id").getAsInt(), next.getIntExtra("collegeid", 0));

		// The detail is built from the very intent the list started, so it sees exactly the extras
		// the list sent.
		CollegeInfoActivity info = Robolectric.buildActivity(CollegeInfoActivity.class, next).setup().get();
		AppTestSupport.waitFor(() -> info.collegeInfo != null);
		assertEquals(college.get("name").getAsString(), text(info, R.id.tvname));
		assertEquals(college.get("address").getAsString(), text(info, R.id.tvaddress));
		// The detail shows the coach count followed by 名.
		assertEquals("2名", text(info, R.id.tvcoachnum));
		info.findViewById(R.id.ivpic).performClick();
		next = Screen.next();
		assertEquals(BallImgActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(college.get("picture").getAsString(), next.getStringExtra("imgUri"));
		((View) info.findViewById(R.id.tvcoachnum).getParent()).performClick();
		next = Screen.next();
		assertEquals(CoachListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(college.get("id").getAsString(), next.getStringExtra("collegeid"));
	}

	@Test
	public void pullingUpLoadsTheLastPageThenStopsAndPullingDownStartsOver() throws Exception {
		// Tops the colleges up to 13 entries so that a second page exists after the first ten.
		for (int i = StubServer.data().list("colleges").size(); i < 13; i++) {
			JsonObject college = new JsonObject();
			college.addProperty("name", "远方学院" + i);
			StubServer.data().add("colleges", college);
		}
		int all = StubServer.data().list("colleges").size();
		CollegeListActivity list = Robolectric.buildActivity(CollegeListActivity.class, new Intent()).setup().get();
		AppTestSupport.waitFor(() -> list.collegeList.size() == 10);
		// The same pull view takes every drag: up with the list at its end loads the next page,
		// and down with it at its top loads again from the start.
		View pull = list.findViewById(R.id.refresh_view);
		((ListView) list.findViewById(R.id.content_view)).setSelection(9);
		Screen.texts(list);
		Screen.drag(pull, -400);
		AppTestSupport.waitFor(() -> list.collegeList.size() == all);
		((ListView) list.findViewById(R.id.content_view)).setSelection(all - 1);
		Screen.texts(list);
		Screen.drag(pull, -400);
		// Read without waiting: the no-more toast is already shown when the drag returns, and the
		// list keeps every row.
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		assertEquals(all, list.collegeList.size());
		((ListView) list.findViewById(R.id.content_view)).setSelection(0);
		Screen.texts(list);
		// Pulling down at the top starts over from page one, so the list shrinks back to the first
		// ten.
		Screen.drag(pull, 400);
		AppTestSupport.waitFor(() -> list.collegeList.size() == 10);
	}

	private static String text(CollegeInfoActivity info, int id) {
		return ((TextView) info.findViewById(id)).getText().toString();
	}
}
